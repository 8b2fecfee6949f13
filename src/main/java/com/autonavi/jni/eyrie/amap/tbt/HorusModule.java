/*
 * Static bridge to native code for the Horus module. createHorusModule hands the whole
 * HorusInitConfig to native code and returns the long it produces. The instance methods pass an
 * int ID through paired create/destroy and init/uninit calls. No state is kept on the Java side,
 * and each public method is a single call to its matching private native method.
 */
package com.autonavi.jni.eyrie.amap.tbt;

public class HorusModule {
    public static long createHorusModule(HorusInitConfig config) {
        return nativeCreateHorusModule(config);
    }

    // 如果HorusModule为单例模式，该接口可做一些退出清场的工作
    public static void destroyHorusModule() {
        nativeDestroyHorusModule();
    }

    public static int createHorusInstance(int horusInstID) {
        return nativeCreateHorusInstance(horusInstID);
    }

    public static void initHorusInstance(int horusInstID) {
        nativeInitHorusInstance(horusInstID);
    }

    public static void uninitHorusInstance(int horusInstID) {
        nativeUninitHorusInstance(horusInstID);
    }

    public static void destroyHorusInstance(int horusInstID) {
        nativeDestroyHorusInstance(horusInstID);
    }

    private static native long nativeCreateHorusModule(HorusInitConfig config);

    private static native int nativeCreateHorusInstance(int horusInstID);

    private static native void nativeDestroyHorusModule();

    private static native void nativeInitHorusInstance(int horusInstID);

    private static native void nativeUninitHorusInstance(int horusInstID);

    private static native void nativeDestroyHorusInstance(int horusInstID);
}
