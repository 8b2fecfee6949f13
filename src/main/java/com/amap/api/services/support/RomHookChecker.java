/*
 * Looks up a controlRomHook method on Runtime by reflection once, when the class loads, and
 * discards both the result and any failure.
 */
package com.amap.api.services.support;

public final class RomHookChecker {

    static {
        try {
            Runtime.class.getMethod("controlRomHook", long.class, Object.class);
        } catch (Throwable th) {
        }
    }

    public synchronized static void mark(String str) {
    }

}
