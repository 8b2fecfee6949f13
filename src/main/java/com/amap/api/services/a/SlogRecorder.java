package com.amap.api.services.a;

import com.amap.api.services.support.d0;
import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.jni.alc.ALCManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class SlogRecorder {
    // Log module names and their flag values.
    public static final HashMap a = new HashMap<>();
    // Module names.
    public static final ArrayList<String> b = new ArrayList<>();
    // When set, debug level records are written at info level.
    public static boolean c = false;

    static {
        // Each module gets a distinct bit flag; entries from "timing" on use negative values, so
        // they have the sign bit set.
        MapPutHelper.putFour(2, a, "map", 4, "dbl", 8, "guide", 16, "route");
        MapPutHelper.putFour(32, a, "poi", 64, "pos", 128, "bl", 256, "ggi");
        MapPutHelper.putFour(512, a, "ggl", 1024, "net", 2048, "ane", 4096, "gpi");
        MapPutHelper.putFour(8192, a, "ajx", 16384, "offline", 32768, "native", 65536, "travel");
        MapPutHelper.putFour(131072, a, "worm", 262144, "ardrive", -2147483647, "timing", -2147483646, "execption");
        MapPutHelper.putFour(-2147483548, a, "datacollector", -2147483547, "active", -2147483448, "ehpcloud", -2147483447, "ehpexport");
        // These two are added directly, after the batched pairs, continuing the sequence from
        // -2147483446.
        a.put("ehpifc", -2147483446);
        a.put("ehptrace", -2147483445);
        b.add("map");
        b.add("magicmirror");
        b.add("laneengine");
        b.add("pos");
        b.add("paas.location2");
        b.add("mapcore");
        b.add("horus");
        b.add("guide");
        b.add("skeleton");
        b.add("paas.main");
        b.add("vmap");
        b.add("net");
        b.add("http");
        b.add("dbl");
        b.add("paas.audio");
        b.add("aae");
        b.add("glyph");
        b.add("paas.network");
    }

    public static void a(int level, long current, String userId, String prefix, String message, String sessionId, String deviceId, String subDeviceId, String eagleEyeTraceId, int logSerialNo, String logRpcId) {
        // Logging is skipped entirely whenever d0.a() is true.
        if (d0.a()) {
            return;
        }
        // Raises only debug records to info, so they pass an info threshold; other levels are
        // untouched.
        if (c && level == ALCLogLevel.LOG_DEBUG.getNum()) {
            level = ALCLogLevel.LOG_INFO.getNum();
        }
        ALCManager.getInstance().recordSlog(level, current, userId, prefix, message, sessionId, deviceId, subDeviceId, eagleEyeTraceId, logSerialNo, logRpcId);
    }
}
