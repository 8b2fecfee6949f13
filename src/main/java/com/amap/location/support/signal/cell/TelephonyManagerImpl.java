package com.amap.location.support.signal.cell;

import android.os.Looper;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.type.cell.AmapCell;
import com.amap.location.sdkh.environment.cell.AmapCellListener;
import com.amap.location.support.handler.AmapLooper;

import java.util.List;

/**
 * Cell signals from the environment layer's cell and device managers.
 */
public class TelephonyManagerImpl implements ITelephonyManager {

    @Override
    public boolean addCellStatusListener(AmapCellListener listener, AmapLooper looper) {
        return LocationContext.getSignal().getCell().addCellStatusListener(listener,
                looper == null ? null : (Looper) looper.getAndroidLooperObject());
    }

    @Override
    public boolean removeCellStatusListener(AmapCellListener listener) {
        return LocationContext.getSignal().getCell().removeCellStatusListener(listener);
    }

    @Override
    public List<AmapCell> getCellList() {
        return LocationContext.getSignal().getCell().getCellList();
    }

    @Override
    public boolean requestCellUpdate() {
        return LocationContext.getSignal().getCell().requestCellUpdate();
    }

    @Override
    public int getNetworkCoarseType() {
        return LocationContext.getSignal().getDevice().getNetworkCoarseType();
    }

    @Override
    public int getNetworkFineType() {
        return LocationContext.getSignal().getDevice().getNetworkFineType();
    }
}
