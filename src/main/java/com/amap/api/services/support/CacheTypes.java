package com.amap.api.services.support;

/**
 * Kinds of the values that the result cache keys tell apart besides their tag.
 */
public final class CacheTypes {
    private CacheTypes() {
    }

    /** The kind of a cached geofence result; no kind is set by the callers yet. */
    public enum GeoFence {
    }
}
