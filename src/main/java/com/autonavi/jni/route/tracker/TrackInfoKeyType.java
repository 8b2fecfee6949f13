/*
 * Enumerates track information keys, covering route metrics, share-bike, bus, switch-drive and
 * temporary-track fields.
 */
package com.autonavi.jni.route.tracker;

public enum TrackInfoKeyType {
    SdkVersion,
    RouteIndex,
    RouteType,
    EstimateTime,
    EstimateDist,
    DrivenTime,
    DrivenDist,
    RemainDistance,
    Yaw,
    ShareBikeOrderId,
    ShareBikeSource,
    ShareBikeDistance,
    BusBSID,
    BusProjectNumber,
    BusStatus,
    SwitchDrive,
    IsTemp
}
