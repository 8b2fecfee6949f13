/*
 * Static bridge to a native collision-detection algorithm. init starts it and returns a long from
 * native code. setImuData feeds one sample of three axis triples (values, rotation, gravity) for a
 * handle, and unInit tears the algorithm down.
 */
package com.autonavi.jni.collisionreport;

/**
 * 事故上报接口，用来发送需要的传感器数据
 */

public class CollisionReportManager {

    /**
     * Volatile, so a read on any thread sees the latest write by init or unInit. It is set before
     * the native call, so it already reads true while nativeInit is still running.
     */
    public static volatile boolean isInit = false;

    /**
     * 初始化事故上报算法
     */
    public static long init(String dataPath, String configFile) {
        isInit = true;
        return nativeInit(dataPath, configFile);
    }

    /**
     * 设置传感器数据用来算法检测
     */
    public static void setImuData(long sensorHandle, double valx, double valy, double valz, double rotx, double roty, double rotz, double gravx, double gravy, double gravz) {
        nativeSetImuData(sensorHandle, valx, valy, valz, rotx, roty, rotz, gravx, gravy, gravz);
    }

    /**
     * 反初始化事故上报算法
     */
    public static void unInit() {
        isInit = false;
        nativeUnInit();
    }


    private static native long nativeInit(String dataPath, String configFile);

    private static native void nativeSetImuData(long sensorHandle, double valx, double valy, double valz, double rotx, double roty, double rotz, double gravx, double gravy, double gravz);

    private static native void nativeUnInit();

}
