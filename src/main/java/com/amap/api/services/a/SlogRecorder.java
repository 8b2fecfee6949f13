/*
 * Forwards structured log records to the ALCManager singleton, skipping them while TaxiSlog
 * reports logging off and optionally raising debug records to info level. It also holds two static
 * tables filled once at class load: a map from log module names to integer flags and a list of
 * module names. record itself reads neither.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.TaxiSlog;
import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.jni.alc.ALCManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class SlogRecorder {
    // Log module names and their flag values.
    public static final HashMap moduleFlags = new HashMap<>();
    // Module names.
    public static final ArrayList<String> moduleNames = new ArrayList<>();
    // When set, debug level records are written at info level.
    public static boolean debugAsInfo = false;

    static {
        // Each putFour call is given four integer flags and four module names for moduleFlags; the
        // last two entries are put directly.
        MapPutHelper.putFour(2, moduleFlags, "map", 4, "dbl", 8, "guide", 16, "route");
        MapPutHelper.putFour(32, moduleFlags, "poi", 64, "pos", 128, "bl", 256, "ggi");
        MapPutHelper.putFour(512, moduleFlags, "ggl", 1024, "net", 2048, "ane", 4096, "gpi");
        MapPutHelper.putFour(8192, moduleFlags, "ajx", 16384, "offline", 32768, "native", 65536, "travel");
        MapPutHelper.putFour(131072, moduleFlags, "worm", 262144, "ardrive", -2147483647, "timing", -2147483646, "execption");
        MapPutHelper.putFour(-2147483548, moduleFlags, "datacollector", -2147483547, "active", -2147483448, "ehpcloud", -2147483447, "ehpexport");
        moduleFlags.put("ehpifc", -2147483446);
        moduleFlags.put("ehptrace", -2147483445);
        // Eighteen names are listed, in this order; several of them also appear as keys in
        // moduleFlags.
        moduleNames.add("map");
        moduleNames.add("magicmirror");
        moduleNames.add("laneengine");
        moduleNames.add("pos");
        moduleNames.add("paas.location2");
        moduleNames.add("mapcore");
        moduleNames.add("horus");
        moduleNames.add("guide");
        moduleNames.add("skeleton");
        moduleNames.add("paas.main");
        moduleNames.add("vmap");
        moduleNames.add("net");
        moduleNames.add("http");
        moduleNames.add("dbl");
        moduleNames.add("paas.audio");
        moduleNames.add("aae");
        moduleNames.add("glyph");
        moduleNames.add("paas.network");
    }

    /**
     * Example: with debugAsInfo set, a record at the LOG_DEBUG number goes out at the LOG_INFO
     * number. Every other level and all other arguments pass through unchanged.
     */
    public static void record(int level, long current, String userId, String prefix, String message, String sessionId, String deviceId, String subDeviceId, String eagleEyeTraceId, int logSerialNo, String logRpcId) {
        // Logging is skipped entirely whenever TaxiSlog.isOff() is true.
        if (TaxiSlog.isOff()) {
            return;
        }
        if (debugAsInfo && level == ALCLogLevel.LOG_DEBUG.getNum()) {
            level = ALCLogLevel.LOG_INFO.getNum();
        }
        ALCManager.getInstance().recordSlog(level, current, userId, prefix, message, sessionId, deviceId, subDeviceId, eagleEyeTraceId, logSerialNo, logRpcId);
    }
}
