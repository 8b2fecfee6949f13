/*
 * Wraps creation and teardown of a native module in static methods. The static block loads
 * LocusRegister by name, which runs its static initialization before any method here executes. A
 * missing class is only printed.
 */
package com.autonavi.jni.bl_locus;

import com.autonavi.jni.ae.nativeregister.LocusRegister;

public class LocusModule {
    static{
        try {
            Class.forName(LocusRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the long produced by native creation for the given config path.
     */
    public static long createLocusModule(String configFile) {
        return nativeCreateLocusModule(configFile);
    }
    public static void destroyLocusModule() {
        nativeDestroyLocusModule();
    }


    private static native long nativeCreateLocusModule(String configFile);

    private static native void nativeDestroyLocusModule();
}
