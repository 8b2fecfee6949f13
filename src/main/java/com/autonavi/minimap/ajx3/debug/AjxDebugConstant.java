package com.autonavi.minimap.ajx3.debug;

/**
 * Debug switches of the ajx runtime, set from the developer settings at start.
 */
public final class AjxDebugConstant {
    /** Whether UI automation may inspect the ajx views. */
    public static boolean UIAUTOMATOR_ALLOWED = false;

    private AjxDebugConstant() {
    }
}
