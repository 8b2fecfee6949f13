package com.amap.api.services.support;

/**
 * Debug switch of the immersive render pages: logs their state changes while set.
 */
public final class ImmersiveRenderDebug {
    public static boolean enabled = false;
}
