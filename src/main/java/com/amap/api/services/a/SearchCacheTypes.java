package com.amap.api.services.a;

import java.util.Objects;

/**
 * Types of the search result cache: its configuration (Config) and its keys (Key).
 */
public final class SearchCacheTypes {

    /**
     * Cache configuration; radius is the distance (metres) within which a cached geofenced answer
     * is reused.
     */
    public static final class Config {
        public double radius;
    }

    /**
     * Cache key: text is the request text, condition an optional condition on it (such as a
     * geofence, see GeofenceCacheMatcher.GeoFence). Keys are equal when both parts are.
     */
    public static final class Key {
        public String text;
        public Object condition;

        public Key(String text, Object condition) {
            this.text = text;
            this.condition = condition;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Key)) {
                return false;
            }
            Key other = (Key) o;
            return Objects.equals(text, other.text) && Objects.equals(condition, other.condition);
        }

        @Override
        public int hashCode() {
            return Objects.hash(text, condition);
        }
    }
}
