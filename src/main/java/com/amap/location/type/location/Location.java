package com.amap.location.type.location;

import com.amap.location.sdkh.base.type.location.AmapLocation;

import java.util.HashMap;
import java.util.Map;

/**
 * A location as the location service hands it to the app: the engine's location plus named
 * optional attributes (parking info, dops, the original coordinates before an offset, ...).
 */
public class Location extends AmapLocation {

    private final Map<String, Object> mOptAttrs = new HashMap<>();

    public Location() {
    }

    public Location(String provider, int type, int subType) {
        super(provider, type, subType);
    }

    /**
     * Copies the base fields and, from another Location, its optional attributes.
     */
    public Location(AmapLocation location) {
        super(location);
        if (location instanceof Location) {
            mOptAttrs.putAll(((Location) location).mOptAttrs);
        }
    }

    public void putOptAttr(String key, Object value) {
        synchronized (mOptAttrs) {
            mOptAttrs.put(key, value);
        }
    }

    public boolean has(String key) {
        synchronized (mOptAttrs) {
            return mOptAttrs.containsKey(key);
        }
    }

    public Object getOptAttr(String key) {
        synchronized (mOptAttrs) {
            return mOptAttrs.get(key);
        }
    }

    public int getOptAttrInt(String key, int defaultValue) {
        Object value = getOptAttr(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long getOptAttrLong(String key, long defaultValue) {
        Object value = getOptAttr(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public float getOptAttrFloat(String key, float defaultValue) {
        Object value = getOptAttr(key);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public double getOptAttrDouble(String key, double defaultValue) {
        Object value = getOptAttr(key);
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    public boolean getOptAttrBoolean(String key, boolean defaultValue) {
        Object value = getOptAttr(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getIod() {
        return iod;
    }

    public void setIodConfidence(int iodConfidence) {
        this.iodConfidence = iodConfidence;
    }

    /**
     * Wall-clock time of the fix, in milliseconds.
     */
    public long getTime() {
        return getLocationUtcTime();
    }
}
