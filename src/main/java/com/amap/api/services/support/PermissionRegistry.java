package com.amap.api.services.support;

/**
 * Holds the permission service that the app installs; while none is installed, permission checks
 * deny.
 */
public final class PermissionRegistry {
    public static volatile Object delegate;
}
