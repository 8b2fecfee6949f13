package com.amap.api.services.a;

import java.util.Objects;

/**
 * Types of the search result cache: its configuration (a) and its keys (b).
 */
public final class SearchCacheTypes {

    /**
     * Cache configuration; d is the radius (metres) within which a cached geofenced answer is
     * reused.
     */
    public static final class a {
        public double d;
    }

    /**
     * Cache key: a is the request text, b an optional condition on it (such as a geofence, see
     * GeofenceCacheMatcher.a). Keys are equal when both parts are.
     */
    public static final class b {
        public String a;
        public Object b;

        public b(String a, Object b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof b)) {
                return false;
            }
            b other = (b) o;
            return Objects.equals(a, other.a) && Objects.equals(b, other.b);
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, b);
        }
    }
}
