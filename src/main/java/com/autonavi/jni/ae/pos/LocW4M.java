/*
 * Flat holder of float readings, a gear state, accelerations, yaw rate, steering angle, an
 * interval and a tick time. All fields are public and any unset field stays zero.
 */
package com.autonavi.jni.ae.pos;

public class LocW4M {

    /**
     * The eight V* and P* floats default to 0.0f until assigned, and no range is enforced here.
     */
    public float VFL;
    public float VFR;
    public float VRL;
    public float VRR;
    public float PFL;
    public float PFR;
    public float PRL;
    public float PRR;
    public int gearState;
    public float lonAcc;
    public float latAcc;
    public float yawRate;
    public float steerAngle;
    public int interval;//丢包时长，单位ms
    public long ticktime;
    public float OffLatA;
    public float OffLonA;
    public float OffYR;//航向角偏差，先做预留。
}
