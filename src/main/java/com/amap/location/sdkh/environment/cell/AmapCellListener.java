/*
 * Callback contract for cell updates: the visible cell list, data-connection changes, and GSM,
 * CDMA and LTE signal strengths.
 */
package com.amap.location.sdkh.environment.cell;

import com.amap.location.sdkh.base.type.cell.AmapCell;

import java.util.List;

public interface AmapCellListener {
    void onCellInfoChanged(List<AmapCell> list);

    void onDataConnectionStateChanged();

    void onSignalStrengthsChanged(int gsmDbm, int cdmaDbm, int lteDbm);
}
