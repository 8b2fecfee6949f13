/*
 * Feeds cell-tower readings into the SignalManager base class as JSON array strings. A listener
 * registered on the looper the base provides forwards every cell-info change through
 * notifyListeners, and the listener is removed when the base reports no listeners. readSignal
 * polls the current cell list on demand, scanOnce asks the platform for a fresh update, and
 * isAvailable reports false in airplane mode. All readings go through cellsToJson, so pushed and
 * polled data share one format.
 */
package com.amap.api.services.support;

import android.os.Looper;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.type.cell.AmapCell;
import com.amap.location.sdkh.environment.cell.AmapCellListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CellProvider extends SignalManager {
    /**
     * Only cell-info changes are forwarded; data-connection and signal-strength callbacks are
     * ignored. The same instance is both added and removed, so it must stay this single field.
     */
    public final AmapCellListener cellListener = new AmapCellListener() {
        @Override // com.amap.location.sdkh.environment.cell.AmapCellListener
        public void onCellInfoChanged(List<AmapCell> list) {
            CellProvider.this.notifyListeners(CellProvider.this.cellsToJson(list), true);
        }

        @Override // com.amap.location.sdkh.environment.cell.AmapCellListener
        public void onDataConnectionStateChanged() {
        }

        @Override // com.amap.location.sdkh.environment.cell.AmapCellListener
        public void onSignalStrengthsChanged(int i, int i2, int i3) {
        }
    };

    public CellProvider() {
        // The timing values 15000 and 45000 are passed to SignalManager, whose meaning is defined
        // there.
        super(15000L, 45000L, "Cell");
    }

    @Override // com.amap.api.services.support.SignalManager
    public final String readSignal() {
        // Reads the cached cell list directly instead of waiting for the listener, and converts it
        // in the same way.
        return cellsToJson(LocationContext.getSignal().getCell().getCellList());
    }

    @Override // com.amap.api.services.support.SignalManager
    public final boolean isAvailable() {
        // Cell data is treated as unavailable only in airplane mode.
        return !LocationContext.getSignal().getDevice().isAirplaneModeOn();
    }

    @Override // com.amap.api.services.support.SignalManager
    public final boolean scanOnce() {
        // The result of requestCellUpdate is passed back unchanged.
        return LocationContext.getSignal().getCell().requestCellUpdate();
    }

    @Override // com.amap.api.services.support.SignalManager
    public final void onNoListeners() {
        // This undoes the registration made in onLooperReady, using the same listener instance.
        LocationContext.getSignal().getCell().removeCellStatusListener(this.cellListener);
    }

    @Override // com.amap.api.services.support.SignalManager
    public final void onLooperReady(Looper looper) {
        LocationContext.getSignal().getCell().addCellStatusListener(this.cellListener, looper);
    }

    /**
     * Returns a JSON array string with one object per cell. Every object carries the common
     * fields, and type codes 1, 2, 4, 3 and 5 add the gsm, cdma, wcdma, lte or nr fields with a
     * matching "type". A cell of any other type gets only the common fields and no "type" key. A
     * null or empty list gives "[]". For example, one LTE cell yields a one-element array with
     * type "lte", pci, earfcn and timingAdvance.
     */
    public final String cellsToJson(List<AmapCell> list) {
        JSONArray jSONArray = new JSONArray();
        if (list != null && list.size() > 0) {
            for (AmapCell amapCell : list) {
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("areaID", amapCell.getAreaID());
                    jSONObject.put("cellID", amapCell.getCellID());
                    jSONObject.put("mcc", amapCell.mcc);
                    jSONObject.put("mnc", amapCell.mnc);
                    jSONObject.put("age", amapCell.age);
                    jSONObject.put("asuLevel", amapCell.asuLevel);
                    jSONObject.put("signalStrength", amapCell.signalStrength);
                    jSONObject.put("lastUpdateUtcMills", amapCell.lastUpdateUtcMills);
                    jSONObject.put("lastUpdateSystemMills", amapCell.lastUpdateSystemMills);
                    jSONObject.put("main", amapCell.main);
                    jSONObject.put("newApi", amapCell.newApi);
                    if (amapCell.getType() == 1) {
                        jSONObject.put("type", "gsm");
                        jSONObject.put("psc", amapCell.psc);
                        jSONObject.put("arfcn", amapCell.arfcn);
                        jSONObject.put("bsic", amapCell.bsic);
                        jSONObject.put("timingAdvance", amapCell.timingAdvance);
                    } else if (amapCell.getType() == 2) {
                        jSONObject.put("type", "cdma");
                        jSONObject.put("sid", amapCell.sid);
                        jSONObject.put("latitude", amapCell.latitude);
                        jSONObject.put("longitude", amapCell.longitude);
                    } else if (amapCell.getType() == 4) {
                        jSONObject.put("type", "wcdma");
                        jSONObject.put("psc", amapCell.psc);
                        jSONObject.put("uarfcn", amapCell.uarfcn);
                    } else if (amapCell.getType() == 3) {
                        jSONObject.put("type", "lte");
                        jSONObject.put("pci", amapCell.pci);
                        jSONObject.put("earfcn", amapCell.earfcn);
                        jSONObject.put("timingAdvance", amapCell.timingAdvance);
                    } else if (amapCell.getType() == 5) {
                        jSONObject.put("type", "nr");
                        jSONObject.put("pci", amapCell.pci);
                        jSONObject.put("nrarfcn", amapCell.nrarfcn);
                    }
                    // The object is appended only after all puts succeed, so a JSONException drops
                    // only that cell and the loop continues with the next one.
                    jSONArray.put(jSONObject);
                } catch (JSONException e) {
                    LogUtils.d(e);
                }
            }
        }
        return jSONArray.toString();
    }
}
