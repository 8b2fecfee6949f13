/*
 * Thin static wrappers over native amapstream calls: create returns a module handle as a long, and
 * the init calls and destroy take that same handle back.
 */
package com.autonavi.jni.amapstream;

public class AmapStreamUtils {

    private static native long nativeCreateAmapStreamModule();
    private static native void nativeDestroyAmapStreamModule(long module_ptr);

    /**
     * Both init calls take the handle from nativeCreateAmapStreamModule; AmapStreamManager.init
     * runs the stream init before the stats-path init.
     */
    private static native void nativeInitAmapStream(long module_ptr, final String amapstreamPath);
    private static native void nativeInitStatsPath(long module_ptr, final String cursorPath);

    /**
     * create amapstream Module
     */
    public static long createAmapStreamModule() {
        return nativeCreateAmapStreamModule();
    }

    /**
     * destroy amapstream Module
     * */
    public static void destroyAmapSteamModule(final long AmapStreamModule) {
        nativeDestroyAmapStreamModule(AmapStreamModule);
    }

    /**
     * init amapstream
     * @param AmapStreamModule
     * @param amapstreamPath
     */
    public static void initAmapStream(final long AmapStreamModule, final String amapstreamPath) {
        nativeInitAmapStream(AmapStreamModule, amapstreamPath);
    }

    public static void initStatsPath(final long AmapStreamModule, final String cursorPath) {
        nativeInitStatsPath(AmapStreamModule, cursorPath);
    }

}
