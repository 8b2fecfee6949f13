/*
 * Flat holder of eight float readings, an interval in milliseconds and a tick time, with every
 * field public and zero until set.
 */
package com.autonavi.jni.ae.pos;

public class LocW4MTR {
    public float TeRL;
    public float TeRR;
    public float TeFL;
    public float TeFR;
    public int interval;//丢包时长，单位ms
    public long ticktime;
    public float PsFL;
    public float PsFR;
    public float PsRL;
    public float PsRR;
}
