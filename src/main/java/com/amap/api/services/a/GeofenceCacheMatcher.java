package com.amap.api.services.a;

import com.amap.api.services.core.LatLonPoint;

import java.util.LinkedHashMap;

/**
 * Cache matcher whose keys can carry a geofence. Keys that carry an a in field b match by distance
 * instead of equality.
 */
public final class GeofenceCacheMatcher extends SearchCacheMatcher {
    public double radius = 0D;

    public GeofenceCacheMatcher(String... tags) {
        super(tags);
    }

    /**
     * Without a fence in key.b, the parent lookup applies. Otherwise this scans the keys in
     * insertion order, and the first key with an equal field a whose fence contains key.b wins.
     */
    @Override
    public boolean a(LinkedHashMap<SearchCacheTypes.b, Object> map,
            SearchCacheTypes.b key) {
        if (map != null && key != null) {
            if (key.b == null) {
                return super.a(map, key);
            } else {
                // This is a linear scan over all keys, O(n) per lookup.
                for (SearchCacheTypes.b tmpKey : map.keySet()) {
                    if (tmpKey != null && tmpKey.a != null &&
                            tmpKey.a.equals(key.a)) {
                        if (tmpKey.b instanceof a
                                && ((a) tmpKey.b)
                                .contains(key.b)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public Object b(
            LinkedHashMap<SearchCacheTypes.b, Object> map, SearchCacheTypes.b key) {
        if (map != null && key != null) {
            if (key.b == null) {
                return super.b(map, key);
            } else {
                for (SearchCacheTypes.b tmpKey : map.keySet()) {
                    if (tmpKey != null && tmpKey.a != null &&
                            tmpKey.a.equals(key.a)) {
                        if (tmpKey.b instanceof a
                                && ((a) tmpKey.b)
                                .contains(key.b)) {
                            return map.get(tmpKey);
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public Object c(
            LinkedHashMap<SearchCacheTypes.b, Object> map, SearchCacheTypes.b key) {
        if (map != null && key != null) {
            if (key.b == null) {
                return super.c(map, key);
            } else {
                // The match is collected first and removed after the loop, because removing inside
                // the keySet iteration would throw ConcurrentModificationException.
                SearchCacheTypes.b deleteFromkey = null;
                for (SearchCacheTypes.b tmpKey : map.keySet()) {
                    if (tmpKey != null && tmpKey.a != null &&
                            tmpKey.a.equals(key.a)) {
                        if (tmpKey.b instanceof a
                                && ((a) tmpKey.b)
                                .contains(key.b)) {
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
    public void a(SearchCacheTypes.a config) {
        super.a(config);
        // The cache radius comes from config.d. The matching above uses each stored fence's own
        // radius, not this field.
        radius = config.d;
    }

    /**
     * 地理围栏，作为缓存Key的匹配条件
     */
    public static final class a {
        public LatLonPoint center = null;
        public double radius = 0D;

        public a(double latitude, double longitude, double radius) {
            this.center = new LatLonPoint(latitude, longitude);
            this.radius = radius;
        }

        /**
         * 判断与另一个地理围栏中心的距离是否在其半径范围内
         * @param obj map的key对象
         */
        public boolean contains(Object obj) {
            // Containment is tested against this fence's radius, not obj's. It is asymmetric, with
            // the other center compared against geoFence.radius.
            if (this == obj) return true;
            if (obj != null
                    && a.class == obj.getClass()) {
                a geoFence = (a) obj;
                // Same center reference, including both null, counts as contained.
                if (center == geoFence.center) {
                    return true;
                } else if (center != null) {
                    float distance = 0F;
                    if (geoFence.center != null) {
                        try {
                            // 按球面弦长计算两点间距离（米）
                            double lon1 = center.getLongitude() * 0.01745329251994329;
                            double lat1 = center.getLatitude() * 0.01745329251994329;
                            double lon2 = geoFence.center.getLongitude() * 0.01745329251994329;
                            double lat2 = geoFence.center.getLatitude() * 0.01745329251994329;
                            double dx = Math.cos(lon1) * Math.cos(lat1) - Math.cos(lon2) * Math.cos(lat2);
                            double dy = Math.cos(lat1) * Math.sin(lon1) - Math.cos(lat2) * Math.sin(lon2);
                            double dz = Math.sin(lat1) - Math.sin(lat2);
                            distance = (float) (Math.asin(Math.sqrt(dz * dz + (dy * dy + dx * dx)) / 2.0)
                                    * 1.27420015798544E07);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    // If the other center is null or the computation throws, distance stays 0, so
                    // the check passes for any non-negative radius.
                    return distance <= geoFence.radius;
                }
            }
            return false;
        }
    }
}
