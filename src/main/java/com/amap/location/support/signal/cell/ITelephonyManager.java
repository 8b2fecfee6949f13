package com.amap.location.support.signal.cell;

import com.amap.location.sdkh.base.type.cell.AmapCell;
import com.amap.location.sdkh.environment.cell.AmapCellListener;
import com.amap.location.support.handler.AmapLooper;

import java.util.List;

/**
 * Cells and mobile network type.
 */
public interface ITelephonyManager {
    boolean addCellStatusListener(AmapCellListener listener, AmapLooper looper);

    boolean removeCellStatusListener(AmapCellListener listener);

    List<AmapCell> getCellList();

    boolean requestCellUpdate();

    int getNetworkCoarseType();

    int getNetworkFineType();
}
