/*
 * Declares native calls that create, destroy and invoke a schedule by a long handle. The public
 * methods shown keep no state and call none of them: the setters do nothing, and the queries
 * return fixed values.
 */
package com.autonavi.jni.perf.schedule.impl;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class PerfScheduleImpl {

    private native long createCPerfSchedule();

    private native void destroyCPerfSchedule(long handle);

    private native void callSchedule(long handle, int schType, String fromType);

    public synchronized void setPerfScheduleHandler(int type, long handler) {
    }

    public synchronized void stopSchedule() {
    }

    public void notifyPerfScheduleDone(int result) {
    }

    public int getDevicePerfScore() {
        return 0;
    }


    public int getCurrentPerfStatus() {
        // Evaluates to -1.
        return 0 - 1;
    }
}
