/*
 * Plain data holder pairing a string payload with two tick timestamps, tickTime and localTickTime.
 */
package com.autonavi.jni.ae.pos;

public class LocNemaInfo {
    public String pNemaInfo;
    public long tickTime;
    public long localTickTime;
}
