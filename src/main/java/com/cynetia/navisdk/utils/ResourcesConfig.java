package com.cynetia.navisdk.utils;

public class ResourcesConfig {
    /**
     * Process-wide switch that stays false until some caller sets it.
     */
    public static boolean useExternalResources = false;  // Default to false
}
