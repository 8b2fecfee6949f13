/*
 * Lazily created shared object through which log error reporting limits are set in native code. It
 * holds no state besides the shared instance.
 */
package com.autonavi.jni.eyrie.amap.tbt;

public class LogErrorMonitor {
    public static LogErrorMonitor getInstance() {
        if (sInstance == null) {
            // Locking on the class and rechecking inside makes racing first callers get the same
            // instance, and volatile publishes it.
            synchronized (LogErrorMonitor.class) {
                if (sInstance == null) {
                    sInstance = new LogErrorMonitor();
                }
            }
        }

        return sInstance;
    }

    /**
     * 设置log running参数
     * @param maxRunningNum 允许连续上报的最大相同错误条目数
     * @param logTimeInterval 同一类型相邻两条错误log时间间隔的最小值，单位S(秒)
     * @param maxRunningTime 设置连续上报时间的上限，单位小时(h)
     * @param logErrInterval 连续记录log的时间间隔，单位S(秒)
     */
    public void setLogErrorRunningParam(int maxRunningNum, int logTimeInterval, int maxRunningTime, int logErrInterval){
        // All four integers go straight to the static native method, with no range checks here.
        nativeSetLogErrorRunningParam(maxRunningNum, logTimeInterval, maxRunningTime, logErrInterval);
    }


    private static native void nativeSetLogErrorRunningParam(int maxRunningNum, int logTimeInterval, int maxRunningTime, int logErrInterval);
    private static volatile LogErrorMonitor sInstance = null;
}
