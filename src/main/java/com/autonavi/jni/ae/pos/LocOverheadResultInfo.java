/*
 * Plain data holder for an overhead state code, its confidence and a tick time.
 */
package com.autonavi.jni.ae.pos;

public class LocOverheadResultInfo {
    public int overheadState;// enum LOCSDK_OVERHEAD_RESULT
    public int confidence;
    public long tickTime;
}
