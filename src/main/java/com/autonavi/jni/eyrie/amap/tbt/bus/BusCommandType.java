/*
 * Six command constants; ordinals run from Create at 0 to SetHeightRouteIndex at 5.
 */
package com.autonavi.jni.eyrie.amap.tbt.bus;

public enum BusCommandType {
    Create,
    Resume,
    Refresh,
    Pause,
    Destroy,
    SetHeightRouteIndex
}
