package com.amap.api.services.support;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The startup configurations by key, shared between the startup task that builds them and the
 * modules that read them (key 1: the app config of AmapStartup).
 */
public final class StartupConfigs {
    public static final ConcurrentHashMap<Integer, Object> CONFIGS = new ConcurrentHashMap<>();

    private StartupConfigs() {
    }
}
