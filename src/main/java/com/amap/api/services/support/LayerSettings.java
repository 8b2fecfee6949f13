package com.amap.api.services.support;

/**
 * Settings of a protocol response (LayerView); each response starts with its own empty Config.
 */
public final class LayerSettings {
    private LayerSettings() {
    }

    public static final class Config {
    }
}
