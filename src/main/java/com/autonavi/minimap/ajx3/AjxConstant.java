package com.autonavi.minimap.ajx3;

/**
 * Constants of the ajx runtime.
 */
public final class AjxConstant {
    /** Version of the ajx runtime library built in; empty when the build did not set one. */
    public static final String AAR_VERSION = "";

    private AjxConstant() {
    }
}
