/*
 * Posts route tracks through static native calls; the static block requests the native module
 * once, on first use of the class. set and upload turn a TrackType into its ordinal before
 * crossing into native code.
 */
package com.autonavi.jni.route.tracker;

import com.amap.AppInterfaces;

public class TrackPoster {
    static {
        AppInterfaces.getModuleService().require(6, 48);
    }

    public static void set(TrackType type, String key) {
        // Native code receives only the ordinal, so reordering TrackType changes which type it
        // sees; a null type throws before any native call.
        nativeSet(type.ordinal(), key);
    }

    public static void upload(TrackType type) {
        endTrackInfo(type.ordinal());
    }

    public static native void init(String ip, String port, String isOverseas, String seqNum);

    public static native void destroy();

    public static native void uploadAll();

    private static native void endTrackInfo(int type);

    private static native void nativeSet(int type, String key);
}
