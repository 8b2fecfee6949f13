/*
 * Fans cell events from a single CellProvider out to any number of registered listeners. The
 * manager itself listens to the provider. It starts that subscription on the work looper when its
 * first listener arrives and drops it once the last one leaves. Each provider event becomes a
 * numbered callback with a payload that CellListenerWrapper decodes for each listener. Snapshot
 * queries and refresh requests go straight to the provider.
 */
package com.amap.location.sdkh.environment.cell;

import android.os.Looper;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.common.dispatch.Dispatcher;
import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.type.cell.AmapCell;

import java.util.List;

public class AmapCellManager extends Dispatcher<AmapCellListener> implements ICellManager, AmapCellListener {
    public static final int MSG_CELL_CHANGED = 1;
    public static final int MSG_CELL_SIGNAL_CHANGED = 2;
    public static final int MSG_DATA_CONNECTION_CHANGED = 3;
    public static final String TAG = "amaptelmgr";
    /**
     * Sole source of cell data; every query and the upstream subscription go through this one
     * provider instance.
     */
    private final ICellManager mProvider = new CellProvider();

    @Override // com.amap.location.sdkh.environment.cell.ICellManager
    public boolean addCellStatusListener(AmapCellListener amapCellListener, Looper looper) {
        return addListener(amapCellListener, looper);
    }

    @Override // com.amap.location.sdkh.environment.cell.ICellManager
    public List<AmapCell> getCellList() {
        return this.mProvider.getCellList();
    }

    @Override // com.amap.location.sdkh.environment.cell.ICellManager
    public String getNetworkOperator() {
        return this.mProvider.getNetworkOperator();
    }

    @Override // com.amap.location.sdkh.environment.cell.AmapCellListener
    public void onCellInfoChanged(List<AmapCell> list) {
        // Code 1 matches MSG_CELL_CHANGED; the wrapper drops it if the list is null.
        callback(1, list);
    }

    @Override // com.amap.location.sdkh.environment.cell.AmapCellListener
    public void onDataConnectionStateChanged() {
        callback(3, null);
    }

    @Override // com.amap.location.sdkh.base.common.dispatch.Dispatcher
    public void onListenChanged() {
        // mHasStart takes the provider's return value, so a failed start, such as one refused for
        // missing location permission, leaves it false and a later listener change tries again.
        if (getSize() > 0 && !this.mHasStart) {
            this.mHasStart = this.mProvider.addCellStatusListener(this, LocationContext.getWorkLooper());
        } else if (getSize() == 0 && this.mHasStart) {
            this.mHasStart = false;
            this.mProvider.removeCellStatusListener(this);
        }
    }

    @Override // com.amap.location.sdkh.environment.cell.AmapCellListener
    public void onSignalStrengthsChanged(int gsmDbm, int cdmaDbm, int lteDbm) {
        // The payload order gsm, cdma, lte must match the indexes CellListenerWrapper reads back;
        // code 2 matches MSG_CELL_SIGNAL_CHANGED.
        callback(2, new int[]{gsmDbm, cdmaDbm, lteDbm});
    }

    @Override // com.amap.location.sdkh.environment.cell.ICellManager
    public boolean removeCellStatusListener(AmapCellListener amapCellListener) {
        return removeListener(amapCellListener);
    }

    @Override // com.amap.location.sdkh.environment.cell.ICellManager
    public boolean requestCellUpdate() {
        return this.mProvider.requestCellUpdate();
    }

    @Override // com.amap.location.sdkh.base.common.dispatch.Dispatcher
    public ListenerWrapper<AmapCellListener> newListenInstance(AmapCellListener amapCellListener, Looper looper) {
        return new CellListenerWrapper(amapCellListener, looper);
    }
}
