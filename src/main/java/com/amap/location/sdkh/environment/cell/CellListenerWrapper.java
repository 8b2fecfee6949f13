/*
 * Delivers dispatched cell messages to one AmapCellListener by decoding the message codes and
 * payloads built in AmapCellManager.
 */
package com.amap.location.sdkh.environment.cell;

import android.os.Looper;
import android.os.Message;

import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;

import java.util.List;

public class CellListenerWrapper extends ListenerWrapper<AmapCellListener> {
    public CellListenerWrapper(AmapCellListener amapCellListener, Looper looper) {
        super(amapCellListener, looper);
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        // Code 1 carries the cell list; a null payload is dropped.
        if (what == 1) {
            if (message.obj != null) {
                getListener().onCellInfoChanged((List) message.obj);
                return;
            }
            return;
        }
        if (what == 2) {
            if (message.obj == null) {
                return;
            }
            int[] strengths = (int[]) message.obj;
            // Code 2 carries {gsm, cdma, lte}; shorter arrays are ignored rather than indexed out
            // of range.
            if (strengths.length >= 3) {
                getListener().onSignalStrengthsChanged(strengths[0], strengths[1], strengths[2]);
                return;
            }
            return;
        }
        // Code 3 carries no payload; any other code is ignored.
        if (what != 3) {
            return;
        }
        getListener().onDataConnectionStateChanged();
    }
}
