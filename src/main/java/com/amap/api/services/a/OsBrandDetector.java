/*
 * Detects HarmonyOS through reflection and caches the result in a static info object built on the
 * first query. detect reads the OS brand from a vendor build class. Only when the brand equals
 * harmony does it read four system properties: API version, device type, release type and OS
 * version.
 */
package com.amap.api.services.a;

import java.lang.reflect.Method;

public final class OsBrandDetector {

    /**
     * Null until detect runs; access is not synchronized, so concurrent first calls may each run
     * detection and assign a new object.
     */
    public static HarmonyOsInfo info;

    public static boolean isHarmonyOs() {
        if (info == null) {
            detect();
        }
        return info.isHarmonyOs;
    }

    public static void detect() {
        // Assigned before probing, so every failure path still leaves a non-null info with
        // isHarmonyOs false.
        info = new HarmonyOsInfo();

        boolean isHarmony = false;
        try {
            Class<?> clazz = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrandMethod = clazz.getMethod("getOsBrand");
            Object o = getOsBrandMethod.invoke(clazz);
            // Comparing from the constant makes a null or non-String result count as not Harmony.
            isHarmony = "harmony".equals(o);
        } catch (Throwable e) {
            // Any failure, including the vendor class being absent, is printed and treated as not
            // Harmony.
            e.printStackTrace();
        }

        info.isHarmonyOs = isHarmony;

        if (info.isHarmonyOs) {
            // If one property read fails, the fields read before it keep their values and the rest
            // stay null.
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method getMethod = clazz.getMethod("get", String.class);
                Object[] args = new Object[1];

                args[0] = "hw_sc.build.os.apiversion";
                info.apiVersion = (String) getMethod.invoke(clazz, args);
                args[0] = "hw_sc.build.os.devicetype";
                info.deviceType = (String) getMethod.invoke(clazz, args);
                args[0] = "hw_sc.build.os.releasetype";
                info.releaseType = (String) getMethod.invoke(clazz, args);
                args[0] = "hw_sc.build.os.version";
                info.osVersion = (String) getMethod.invoke(clazz, args);

            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static final class HarmonyOsInfo {
        public boolean isHarmonyOs;
        public String apiVersion;
        public String releaseType;
        public String osVersion;
        public String deviceType;

        @Override
        public final String toString() {
            return "HarmonyOsInfo{" + "isHarmonyOs=" + isHarmonyOs + ", apiVersion='" + apiVersion + '\'' + ", releaseType='" + releaseType + '\'' + ", osVersion='" + osVersion + '\'' + ", deviceType='" + deviceType + "\'}";
        }
    }
}
