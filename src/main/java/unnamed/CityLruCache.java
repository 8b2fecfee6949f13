/*
 * LRU cache of city buckets whose capacity of 1048576 is counted in the units sizeOf returns, not
 * in entries; LruCache evicts the least recently used buckets once the total exceeds it.
 */
package unnamed;

import android.text.TextUtils;
import android.util.LruCache;

import com.amap.api.services.support.EngineCityInfo;

public final class CityLruCache extends LruCache {
    public CityLruCache() {
        super(1048576);
    }

    /**
     * Sizes a bucket from its adcode map only: 32 per city plus the default-charset byte length of
     * each non-empty field among a, b, c, d, e and i, with the sum tripled. Example: 100 cities
     * with 10 such bytes each give (42 × 100) × 3 = 12600.
     */
    @Override
    public final int sizeOf(Object key, Object value) {
        CityInfoCache.CityBucket bucket = (CityInfoCache.CityBucket) value;
        int size = bucket.cityByAdcode.size();

        int sizeOfBucket = 0;
        for (int index = 0; index < size; index++) {
            EngineCityInfo city = (EngineCityInfo) bucket.cityByAdcode.valueAt(index);

            int sizeOfCity = 32;
            if (!TextUtils.isEmpty(city.a)) {
                sizeOfCity += city.a.getBytes().length;
            }
            if (!TextUtils.isEmpty(city.b)) {
                sizeOfCity += city.b.getBytes().length;
            }
            if (!TextUtils.isEmpty(city.c)) {
                sizeOfCity += city.c.getBytes().length;
            }
            if (!TextUtils.isEmpty(city.d)) {
                sizeOfCity += city.d.getBytes().length;
            }
            if (!TextUtils.isEmpty(city.e)) {
                sizeOfCity += city.e.getBytes().length;
            }
            if (!TextUtils.isEmpty(city.i)) {
                sizeOfCity += city.i.getBytes().length;
            }
            sizeOfBucket += sizeOfCity;
        }
        return sizeOfBucket * 3;
    }
}
