/*
 * Handler that runs on the supplied Looper and forwards lane-match results. A message with what 1
 * and a non-null obj is cast to LaneMatchInfo and passed, with the stored manager, to
 * AMSServiceManager.handleLaneMatch; every other message is ignored.
 */
package com.amap.api.services.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.ams.aidldefine.LaneMatchInfo;
import com.amap.location.support.log.ALLog;

import unnamed.AMSServiceManager;

public final class LaneMatchHandler extends Handler {

    public final AMSServiceManager manager;

    public LaneMatchHandler(AMSServiceManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                if (msg.obj == null) {
                    return;
                }
                // Any exception from the cast or from handleLaneMatch is logged under the
                // AMSServiceManager tag and swallowed, so the looper thread keeps processing later
                // messages.
                try {
                    if (msg.obj != null) {
                        final LaneMatchInfo lanematchinfo = (LaneMatchInfo) msg.obj;
                        AMSServiceManager.handleLaneMatch(this.manager, lanematchinfo);
                    }
                } catch (final Exception exception) {
                    boolean logEnabled = LocationLog.enabled;
                    ALLog.e("AMSServiceManager", exception);
                    LocationLog.checkNotInLocProcess();
                }
                break;
            default:
                break;
        }
    }

}
