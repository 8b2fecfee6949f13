package com.amap.location.support.openspace;

import com.amap.location.sdkh.base.type.location.AmapLocation;

/**
 * Judges from recent fixes whether the device is under open sky.
 */
public interface IOpenSpaceDetector {
    void updateStatus(AmapLocation location);

    boolean isOpenSpace();

    void reset();

    void setDebugLogger(StringBuffer logger);
}
