/*
 * Minimal pair of double latitude and longitude, with no constructor and no tick time.
 */
package com.autonavi.jni.ae.pos;

public class LocSimpleGpsInfo {
    //纬度
    public double latitude;
    //经度
    public double longitude;

}
