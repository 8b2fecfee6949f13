/*
 * Static entry points that forward creating and destroying the amapstream native module to
 * AmapStreamUtils; destroy takes the long that create returned.
 */
package com.autonavi.jni.amapstream;

public class AmapStreamImplement {

    /**
     * create amapstream Module
     */
    public static long createAmapStreamModule() {
        return AmapStreamUtils.createAmapStreamModule();
    }

    /**
     * destroy amapstream Module
     */
    public static void destroyAmapStreamModule(final long AmapStreamModule) {
        AmapStreamUtils.destroyAmapSteamModule(AmapStreamModule);
    }

}
