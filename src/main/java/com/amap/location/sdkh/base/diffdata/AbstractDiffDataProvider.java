/*
 * Base for differential data providers. Subclasses implement start, stop, sendLocation and
 * sendFeedback, and a report callback is stored through setCallback.
 */
package com.amap.location.sdkh.base.diffdata;

import com.amap.location.sdkh.base.type.location.AmapLocation;

public abstract class AbstractDiffDataProvider {

    private IDiffDataCallback mCallback;

    public void setCallback(IDiffDataCallback callback) {
        mCallback = callback;
    }

    public abstract void start();
    public abstract void stop();
    public abstract void sendLocation(AmapLocation location);
    public abstract void sendFeedback(int type);

}
