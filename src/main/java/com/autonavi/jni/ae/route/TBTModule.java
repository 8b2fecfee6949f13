/*
 * Static entry points into the native route module. A static initializer loads RouteRegister
 * before any method here runs. createTBTModule passes a TBTInitConfig to native code and returns
 * its long result, and the remaining methods create or destroy voice objects and return version
 * strings.
 */
package com.autonavi.jni.ae.route;

import com.autonavi.jni.ae.nativeregister.RouteRegister;

public class TBTModule {

    static {
        // Class.forName runs RouteRegister's static initialization as a side effect. If the class
        // is missing, the exception is only printed and TBTModule still finishes loading.
        try {
            // 强制加载
            Class.forName(RouteRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化函数，初始化导航底层用到的环境数据，以及算法模块用到的各种参数，创建TBT模块智能指针，本函数运行导航
     * 流程前调用，非线程安全，调用前要确保没有多线程同时操作导航底层模块
     */
    public static long createTBTModule(TBTInitConfig param){
        // param is not checked for null here and is handed straight to native code.
        return nativeCreateTBTModule(param);
    }

    /**
     * 创建骑行点灯语音对象和声明队列；无须入参
     */
    public static native long nativeCreateBikeVoiceObj();

    /**
     * 注销骑行语音对象
     */
    public static native void nativeDestroyBikeVoiceObj();

    /**
     * 创建跑步语音对象及声明队列
     */
    public static native long nativeCreateRunVoiceObj();

    /**
     * 注销跑步语音对象
     */
    public static native void nativeDestroyRunVoiceObj();

    /**
     * 获取 tbt sdk 版本号
     */
    public static native String nativeGetTravelSDKVersion();
    /**
     * Has no Javadoc; it returns a string from native code, as nativeGetTravelSDKVersion does.
     */
    public static native String nativeGetOfflineRouteSDKVersion();


    /**
     * Private, so callers reach it only through createTBTModule.
     */
    private static native long nativeCreateTBTModule(TBTInitConfig param);
}
