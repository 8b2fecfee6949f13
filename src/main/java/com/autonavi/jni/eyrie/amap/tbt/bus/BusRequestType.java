/*
 * Request kinds with ordinals 0 to 7, where BusRequestTypeInvalid at 0 and BusRequestTypeMax at 7
 * bracket the six between them.
 */
package com.autonavi.jni.eyrie.amap.tbt.bus;

public enum BusRequestType {
    BusRequestTypeInvalid,
    BusRequestTypeRoute,
    BusRequestTypeRealTime,
    BusRequestTypeETA,
    BusRequestTypeTraffic,
    BusRequestTypeAlterBus,
    BusRequestTypeTaxiComparator,
    BusRequestTypeMax
}
