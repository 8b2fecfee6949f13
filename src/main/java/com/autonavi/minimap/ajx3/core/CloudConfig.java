package com.autonavi.minimap.ajx3.core;

/**
 * Reads the values the server configures for the AJX runtime, by key.
 */
public interface CloudConfig {
    /** The value of the key, or null if the server sets none. */
    String getConfig(String key);
}
