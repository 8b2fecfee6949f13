package com.amap.location.support.rtk.diffgnss;

import com.amap.location.sdkh.base.diffdata.IDiffDataCallback;
import com.amap.location.sdkh.base.type.location.AmapLocation;

/**
 * A source of differential gnss corrections, loaded as a plugin. It is told where the device is
 * and reports correction data through the callback.
 */
public interface IDiffGnssDataProvider {
    void init(IDiffDataCallback callback);

    void start();

    void stop();

    void sendLocation(AmapLocation location);

    void sendFeedback(int type);

    void sendDiffDataFeedback(int type, double latitude, double longitude, byte[] data);
}
