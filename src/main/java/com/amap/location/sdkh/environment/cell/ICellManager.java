/*
 * Cell data source contract: listener registration with a looper, a snapshot of current cells, the
 * network operator string, and an on-demand refresh request.
 */
package com.amap.location.sdkh.environment.cell;

import android.os.Looper;

import com.amap.location.sdkh.base.type.cell.AmapCell;

import java.util.List;

public interface ICellManager {
    boolean addCellStatusListener(AmapCellListener amapCellListener, Looper looper);

    List<AmapCell> getCellList();

    String getNetworkOperator();

    boolean removeCellStatusListener(AmapCellListener amapCellListener);

    boolean requestCellUpdate();
}
