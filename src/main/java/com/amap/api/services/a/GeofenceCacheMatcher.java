/*
 * Matches cache lookups by text plus GeoFence distance, using a linear scan over the keys in
 * insertion order. contains, get and remove share the same scan, and keys with no condition fall
 * back to SearchCacheMatcher. GeoFence.contains checks the distance between the two centers
 * against the radius of the fence passed to it.
 */
package com.amap.api.services.a;

import com.amap.api.services.core.LatLonPoint;

import java.util.LinkedHashMap;

/**
 * Cache matcher whose keys can carry a geofence. Keys that carry a GeoFence in field condition
 * match by distance instead of equality.
 */
public final class GeofenceCacheMatcher extends SearchCacheMatcher {
    /**
     * Copied from the config in setConfig; the matching in this class never reads it.
     */
    public double radius = 0D;

    public GeofenceCacheMatcher(String... tags) {
        super(tags);
    }

    /**
     * Without a fence in key.condition, the parent lookup applies. Otherwise this scans the keys in
     * insertion order, and the first key with an equal text whose fence contains key.condition
     * wins.
     */
    @Override
    public boolean contains(LinkedHashMap<SearchCacheTypes.Key, Object> map,
            SearchCacheTypes.Key key) {
        if (map != null && key != null) {
            if (key.condition == null) {
                return super.contains(map, key);
            } else {
                // The cost grows with the cache size, and the first matching key in insertion
                // order decides the result.
                for (SearchCacheTypes.Key tmpKey : map.keySet()) {
                    if (tmpKey != null && tmpKey.text != null &&
                            tmpKey.text.equals(key.text)) {
                        // The query's condition is passed as the argument, so its radius decides.
                        // A stored center 300 m from the query center matches with a query radius
                        // of 500 but not 200. A query condition that is not a GeoFence never
                        // matches.
                        if (tmpKey.condition instanceof GeoFence
                                && ((GeoFence) tmpKey.condition)
                                .contains(key.condition)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public Object get(
            LinkedHashMap<SearchCacheTypes.Key, Object> map, SearchCacheTypes.Key key) {
        if (map != null && key != null) {
            if (key.condition == null) {
                return super.get(map, key);
            } else {
                // Returns null both on no match and when the matched key maps to null.
                for (SearchCacheTypes.Key tmpKey : map.keySet()) {
                    if (tmpKey != null && tmpKey.text != null &&
                            tmpKey.text.equals(key.text)) {
                        if (tmpKey.condition instanceof GeoFence
                                && ((GeoFence) tmpKey.condition)
                                .contains(key.condition)) {
                            return map.get(tmpKey);
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public Object remove(
            LinkedHashMap<SearchCacheTypes.Key, Object> map, SearchCacheTypes.Key key) {
        if (map != null && key != null) {
            if (key.condition == null) {
                return super.remove(map, key);
            } else {
                // The key is removed after the loop, because removing inside the keySet iteration
                // would throw ConcurrentModificationException.
                SearchCacheTypes.Key deleteFromkey = null;
                for (SearchCacheTypes.Key tmpKey : map.keySet()) {
                    if (tmpKey != null && tmpKey.text != null &&
                            tmpKey.text.equals(key.text)) {
                        if (tmpKey.condition instanceof GeoFence
                                && ((GeoFence) tmpKey.condition)
                                .contains(key.condition)) {
                            deleteFromkey = tmpKey;
                            break;
                        }
                    }
                }

                if (deleteFromkey != null) {
                    return map.remove(deleteFromkey);
                }
            }
        }
        return null;
    }

    /**
     * 配置缓存器
     */
    @Override
    public void setConfig(SearchCacheTypes.Config config) {
        super.setConfig(config);
        // The cache radius comes from config.radius. The matching above uses each stored fence's
        // own radius, not this field.
        radius = config.radius;
    }

    /**
     * 地理围栏，作为缓存Key的匹配条件
     */
    public static final class GeoFence {
        public LatLonPoint center = null;
        public double radius = 0D;

        /**
         * The center is built from latitude and longitude in degrees.
         */
        public GeoFence(double latitude, double longitude, double radius) {
            this.center = new LatLonPoint(latitude, longitude);
            this.radius = radius;
        }

        /**
         * 判断与另一个地理围栏中心的距离是否在其半径范围内
         * @param obj map的key对象
         */
        public boolean contains(Object obj) {
            // The same instance matches whatever its radius.
            if (this == obj) return true;
            if (obj != null
                    && GeoFence.class == obj.getClass()) {
                GeoFence geoFence = (GeoFence) obj;
                // Reference equality, so two null centers also match; a null center here against a
                // non-null one falls through to false.
                if (center == geoFence.center) {
                    return true;
                } else if (center != null) {
                    // Stays 0 when the other center is null or the calculation throws, which then
                    // matches any non-negative radius.
                    float distance = 0F;
                    if (geoFence.center != null) {
                        try {
                            // 按球面弦长计算两点间距离（米）
                            double lon1 = center.getLongitude() * 0.01745329251994329;
                            double lat1 = center.getLatitude() * 0.01745329251994329;
                            double lon2 = geoFence.center.getLongitude() * 0.01745329251994329;
                            double lat2 = geoFence.center.getLatitude() * 0.01745329251994329;
                            // dx, dy and dz are differences of unit-sphere coordinates, so the
                            // square root is the chord length. asin of half the chord is half the
                            // central angle, and the constant scales it to metres. Identical
                            // points give 0.
                            double dx = Math.cos(lon1) * Math.cos(lat1) - Math.cos(lon2) * Math.cos(lat2);
                            double dy = Math.cos(lat1) * Math.sin(lon1) - Math.cos(lat2) * Math.sin(lon2);
                            double dz = Math.sin(lat1) - Math.sin(lat2);
                            distance = (float) (Math.asin(Math.sqrt(dz * dz + (dy * dy + dx * dx)) / 2.0)
                                    * 1.27420015798544E07);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    // Compares against the argument fence's radius, not this fence's.
                    return distance <= geoFence.radius;
                }
            }
            return false;
        }
    }
}
