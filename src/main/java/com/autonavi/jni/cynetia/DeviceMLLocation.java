/*
 * Wraps native device-side location prediction behind one lazily created instance: getInstance
 * builds it on first use, and its constructor asks the module service to load what the native
 * methods need. After that, start, stop, setConfig and getDecisionResult forward their strings
 * straight to native code and keep no Java state. createDeviceMLModule is static and does not go
 * through getInstance, so it does not trigger that module request.
 */
package com.autonavi.jni.cynetia;

import com.amap.AppInterfaces;

public class DeviceMLLocation {
    private static DeviceMLLocation sInstance = null;

    private native static void nativeStart(String input);

    private native static void nativeStop();

    private native static void nativeSetConfig(String config);

    private native static String nativeGetDecisionResult(String sensorSet);

    private native static long nativeCreateDeviceMLModule();

    private DeviceMLLocation() {
        AppInterfaces.getModuleService().require(13, 38);
    }

    /**
     * 获取实例
     */
    public static DeviceMLLocation getInstance() {
        // The unlocked check skips locking once the instance exists; the second check inside the
        // lock stops two threads that both saw null from building two instances.
        if (sInstance == null) {
            synchronized (DeviceMLLocation.class) {
                if (sInstance == null) {
                    sInstance = new DeviceMLLocation();
                }
            }
        }
        return sInstance;
    }

    /**
     * 开始辅助位置预测
     */
    public void start(String input) {
        nativeStart(input);
    }

    /**
     * 停止辅助位置预测
     */
    public void stop() {
        nativeStop();
    }

    /**
     * sdk设定辅助参数
     */
    public void setConfig(String config) {
        nativeSetConfig(config);
    }

    /**
     * 获取决策结果
     */
    public String getDecisionResult(String sensorSet) {
        return nativeGetDecisionResult(sensorSet);
    }

    /**
     * 创建DeviceML模块实例
     */
    public static long createDeviceMLModule() {
        return nativeCreateDeviceMLModule();
    }
}
