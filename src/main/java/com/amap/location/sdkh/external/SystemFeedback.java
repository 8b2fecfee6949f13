package com.amap.location.sdkh.external;

import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.type.location.AmapLocation;

/**
 * Stand-in for the phone maker's location feedback channel (scene changes, base fixes, corner-mark
 * events in, gnss-loss reasons out). No maker channel is present here: events are only logged, and
 * no gnss-loss reason is known.
 */
public class SystemFeedback {

    private static final String TAG = "sysfeedback";

    private boolean mInit;
    private AmapLocation mLastLocation;

    public void init() {
        mInit = true;
    }

    public void sendSceneChanged() {
        if (mInit) {
            LogUtils.i(TAG, "scene:" + LocationGlobal.getScene());
        }
    }

    public void sendLocationBase(AmapLocation location) {
        mLastLocation = location;
    }

    public void sendCornerMarkEvent(int event) {
        if (mInit) {
            LogUtils.i(TAG, "corner mark:" + event);
        }
    }

    /**
     * @return "code#info" from the maker channel, or null when it gives no reason
     */
    public String fetchGnssTimeoutReason(String info) {
        return null;
    }
}
