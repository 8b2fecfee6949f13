/*
 * Maps the four SatelliteManager message codes back onto AmapSatelliteStatusListener calls.
 * First-fix time arrives in arg1, and satellite updates carry the used count in arg1, the scaled
 * average CN0 in arg2 and the list in obj.
 */
package com.amap.location.sdkh.environment.gnss.satellite;

import android.os.Looper;
import android.os.Message;

import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.sdkh.environment.gnss.AmapSatelliteStatusListener;

import java.util.List;

public class SatelliteListenerWrapper extends ListenerWrapper<AmapSatelliteStatusListener> {

    public SatelliteListenerWrapper(AmapSatelliteStatusListener listener, Looper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SatelliteManager.MSG_GNSS_STARTED) {
            getListener().onStarted();
        } else if (msg.what == SatelliteManager.MSG_GNSS_STOPPED) {
            getListener().onStopped();
        } else if (msg.what == SatelliteManager.MSG_GNSS_FIRSTFIX) {
            getListener().onFirstFix(msg.arg1);
        } else if (msg.what == SatelliteManager.MSG_GNSS_SATELLITE_STATUS_CHANGED) {
            if (msg.obj != null) {
                // arg2 holds CN0 times 100 as an int, so dividing by 100.0f restores two decimals:
                // 3245 becomes 32.45. Updates with no list are dropped.
                getListener().onSatelliteChanged(msg.arg1, msg.arg2 / 100.0f,
                        (List<AmapSatellite>) msg.obj);
            }
        }
    }
}
