/*
 * Supplies cell tower data as JSON strings to the SignalManagerBase machinery under the name
 * "Cell". getData reads the current cell list on demand. Between onStartScan and onStopScan,
 * cellListener pushes each cell-info change through notifyListeners with true. doScan asks the
 * telephony layer for a cell update, and isAvailable reports false while airplane mode is on. Both
 * the polled and the pushed paths go through cellListToJson.
 */
package com.amap.api.services.support;

import android.os.Looper;

import com.amap.location.support.AmapContext;
import com.amap.location.sdkh.base.type.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellNr;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.sdkh.environment.cell.AmapCellListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CellLocationProvider extends SignalManagerBase {
    /**
     * Only cell-info changes are forwarded; the signal-strength and data-connection callbacks are
     * ignored.
     */
    public final AmapCellListener cellListener = new AmapCellListener() {
        @Override
        public final void onCellInfoChanged(List<AmapCell> cell) {
            notifyListeners(cellListToJson(cell), true);
        }

        @Override
        public final void onSignalStrengthsChanged(int networkType, int gsmStrength, int cdmaStrength) {
        }

        @Override
        public final void onDataConnectionStateChanged() {
        }
    };

    public CellLocationProvider(Looper looper) {
        super("Cell", 15000L, 45000L, looper);
    }

    @Override
    public final String getData() {
        // Polls the current list without waiting for an update. A null or empty result yields
        // "[]".
        List<AmapCell> cells = AmapContext.getSignalManager().getTelephony().getCellList();
        return cellListToJson(cells);
    }

    @Override
    public final boolean isAvailable() {
        return !AmapContext.getSignalManager().getPhoneStat().isAirplaneModeOn();
    }

    /**
     * The listener runs on this provider's looper. onStopScan removes the same instance, so
     * the field must not be replaced.
     */
    @Override
    public final void onStartScan() {
        AmapContext.getSignalManager().getTelephony().addCellStatusListener(this.cellListener, this.looper);
    }

    @Override
    public final boolean doScan() {
        // Returns the boolean from requestCellUpdate unchanged.
        return AmapContext.getSignalManager().getTelephony().requestCellUpdate();
    }

    @Override
    public final void onStopScan() {
        AmapContext.getSignalManager().getTelephony().removeCellStatusListener(this.cellListener);
    }

    /**
     * Builds a JSON array with one object per cell, and null or empty input gives "[]". Every
     * object carries the shared identity, signal and timing fields, followed by a "type" tag and
     * subtype fields for GSM, CDMA, WCDMA, LTE or NR. A cell of any other subtype keeps only the
     * shared fields and gets no "type".
     */
    public final String cellListToJson(List<AmapCell> cell) {
        JSONArray cellArray = new JSONArray();
        if (cell != null && cell.size() > 0) {
            for (AmapCell item : cell) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("areaID", item.getAreaID());
                    json.put("cellID", item.getCellID());
                    json.put("mcc", item.mcc);
                    json.put("mnc", item.mnc);
                    json.put("age", item.age);
                    json.put("asuLevel", item.asuLevel);
                    json.put("signalStrength", item.signalStrength);
                    json.put("lastUpdateUtcMills", item.lastUpdateUtcMills);
                    json.put("lastUpdateSystemMills", item.lastUpdateSystemMills);
                    json.put("main", item.main);
                    json.put("newApi", item.newApi);
                    // The subtype checks run in this order, and the first match wins.
                    if (item instanceof AmapCellGsm) {
                        json.put("type", "gsm");
                        json.put("psc", ((AmapCellGsm) item).psc);
                        json.put("arfcn", ((AmapCellGsm) item).arfcn);
                        json.put("bsic", ((AmapCellGsm) item).bsic);
                        json.put("timingAdvance", ((AmapCellGsm) item).timingAdvance);
                    } else if (item instanceof AmapCellCdma) {
                        json.put("type", "cdma");
                        json.put("sid", ((AmapCellCdma) item).sid);
                        json.put("latitude", ((AmapCellCdma) item).latitude);
                        json.put("longitude", ((AmapCellCdma) item).longitude);
                    } else if (item instanceof AmapCellWcdma) {
                        json.put("type", "wcdma");
                        json.put("psc", ((AmapCellWcdma) item).psc);
                        json.put("uarfcn", ((AmapCellWcdma) item).uarfcn);
                    } else if (item instanceof AmapCellLte) {
                        json.put("type", "lte");
                        json.put("pci", ((AmapCellLte) item).pci);
                        json.put("earfcn", ((AmapCellLte) item).earfcn);
                        json.put("timingAdvance", ((AmapCellLte) item).timingAdvance);
                    } else if (item instanceof AmapCellNr) {
                        json.put("type", "nr");
                        json.put("pci", ((AmapCellNr) item).pci);
                        json.put("nrarfcn", ((AmapCellNr) item).nrarfcn);
                    }
                    cellArray.put(json);
                } catch (JSONException e) {
                    LocationLog.logError(e);
                }
            }
        }
        return cellArray.toString();
    }
}
