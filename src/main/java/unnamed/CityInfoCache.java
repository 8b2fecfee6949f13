/*
 * Looks up city records per country, backed by the native data service and held in two layers: a
 * current bucket checked first, then an LRU cache of buckets keyed by country id. Both lookups
 * take the same path. They try the current bucket and then the LRU under the read lock. On a miss
 * they load the country's cities from the data service with no lock held, then put the new bucket
 * into the LRU under the write lock. Results handed out are clones of the stored city objects.
 */
package unnamed;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.amap.api.services.support.EngineCityInfo;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.jni.ae.data.ADCityInfo;
import com.autonavi.jni.ae.data.DataService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class CityInfoCache {

    /**
     * Volatile so that the double-checked locking in getInstance never exposes a partly built
     * instance.
     */
    public static volatile CityInfoCache instance;
    /**
     * Only read in this class; until other code replaces it, its countryId stays 0, so lookups for
     * real countries fall through to the LRU.
     */
    public volatile CityBucket currentBucket = new CityBucket();
    public volatile CityLruCache bucketCache = new CityLruCache();
    /**
     * Guards reads of currentBucket and bucketCache against puts into bucketCache; loading from
     * the data service happens outside it.
     */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public static CityInfoCache getInstance() {
        if (instance == null) {
            synchronized (CityInfoCache.class) {
                if (instance == null) {
                    instance = new CityInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * Leaves bucket untouched when the service is absent or returns null or no cities: countryId
     * stays 0 and the maps stay empty, which callers detect by checking the maps. Null entries are
     * skipped, and a repeated key replaces the earlier city in that map.
     */
    public static void loadCities(int countryId, CityBucket bucket) {
        DataService dataService = DataService.getInstance();
        if (dataService == null) {
            return;
        }
        ADCityInfo[] allCities = dataService.getAllCities(countryId);
        if (allCities != null && !(allCities.length == 0)) {
            bucket.countryId = countryId;
            for (ADCityInfo city : allCities) {
                if (city != null) {
                    EngineCityInfo cityInfo = new EngineCityInfo(city);
                    bucket.cityByAdcode.put(cityInfo.j, cityInfo);
                    bucket.cityByCode.put(cityInfo.i, cityInfo);
                    bucket.cityByName.put(cityInfo.a, cityInfo);
                }
            }
        }
    }

    @Nullable
    public final ArrayList getCitiesByCountry(int countryId) {
        boolean debug = DebugConstant.DEBUG;
        ArrayList<EngineCityInfo> result = new ArrayList<>();

        try {
            // The lock is taken inside the try, so the finally may run without it held; releasing
            // an unheld read lock throws IllegalMonitorStateException, which is why the unlock has
            // its own catch.
            lock.readLock().lock();

            if (currentBucket.countryId == countryId) {
                result.addAll(currentBucket.listCities());
            }

            if (debug) {
                result.size();
            }

            // The LRU is consulted only when the current bucket gave nothing, so a result never
            // mixes two buckets.
            if (result.size() == 0) {
                CityBucket cityBucket = (CityBucket) bucketCache.get(countryId);
                if (cityBucket != null) {
                    if (debug) {
                        result.size();
                    }
                    result.addAll(cityBucket.listCities());
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }finally {
            try {
                lock.readLock().unlock();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        // Loading runs without the lock, so two threads missing the same country may both load it;
        // the later put replaces the earlier bucket.
        if (result.size() == 0) {
            CityBucket cityBucket = new CityBucket();
            loadCities(countryId, cityBucket);

            // An empty bucket is not cached, so a country with no data is reloaded from the
            // service on every call.
            if (cityBucket.cityByAdcode.size() != 0 || cityBucket.cityByCode.size() != 0 || cityBucket.cityByName.size() != 0) {
                result.addAll(cityBucket.listCities());
                if (debug) {
                    result.size();
                }
                try {
                    lock.writeLock().lock();
                    bucketCache.put(countryId, cityBucket);
                    if (debug) {
                        bucketCache.maxSize();
                        bucketCache.size();
                        bucketCache.putCount();
                        bucketCache.evictionCount();
                        bucketCache.toString();
                    }
                } catch (Exception e) {
                    e.getMessage();
                }finally {
                    try {
                        lock.writeLock().unlock();
                    } catch (Exception e1) {
                        e1.getMessage();
                    }
                }
            }
        }

        if (DebugConstant.DEBUG && result.size() > 0) {
            result.size();
        }

        // Never null: an unknown country yields an empty list.
        return result;
    }

    @org.jetbrains.annotations.Nullable
    public final EngineCityInfo getCity(String cityCode, CityBucket.CityQueryType queryType) {
        if (DebugConstant.DEBUG) {
            queryType.name();
        }

        // Default country, kept for CITY_NAME queries, which carry no code to derive a country
        // from.
        int countryId = Integer.valueOf("156");
        EngineCityInfo cityInfo = null;
        try {
            if (CityBucket.CityQueryType.CITY_NAME != queryType) {
                // For AD_CODE and CITY_CODE the country comes from AdcodeService, and ids 344, 446
                // and 158 are folded into 156, so a code mapped to 446 is searched in the bucket
                // for 156. If this line throws, countryId stays 156 and the miss path loads that
                // country.
                countryId = Integer.valueOf(AMapServiceManager.getService(AdcodeService.class).getCountryIDByADCode(String.valueOf(cityCode)));
                if (countryId == 344 || countryId == 446 || countryId == 158) {
                    countryId = Integer.valueOf("156");
                }
            }
            lock.readLock().lock();
            if (countryId == currentBucket.countryId) {
                cityInfo = CityBucket.findCity(this.currentBucket, cityCode, queryType);
            }
            if (cityInfo == null) {
                CityBucket cityBucket = (CityBucket) bucketCache.get(countryId);
                if (cityBucket != null) {
                    cityInfo = CityBucket.findCity(cityBucket, cityCode, queryType);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                lock.readLock().unlock();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        if (cityInfo == null) {
            CityBucket cityBucket = new CityBucket();
            loadCities(countryId, cityBucket);

            if (cityBucket.cityByAdcode.size() != 0 || cityBucket.cityByCode.size() != 0 || cityBucket.cityByName.size() != 0) {
                // This findCity runs outside any try, so a NumberFormatException from a
                // non-numeric AD_CODE reaches the caller here, unlike on the cached path.
                cityInfo = CityBucket.findCity(cityBucket, cityCode, queryType);
                try {
                    lock.writeLock().lock();
                    bucketCache.put(countryId, cityBucket);

                    if (DebugConstant.DEBUG) {
                        bucketCache.maxSize();
                        bucketCache.size();
                        bucketCache.putCount();
                        bucketCache.evictionCount();
                        bucketCache.toString();
                    }
                } catch (Exception e) {
                    e.getMessage();
                }finally {
                    try {
                        lock.writeLock().unlock();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        }

        if (DebugConstant.DEBUG) {
            Objects.toString(cityInfo);
        }

        // findCity already returned a clone; that clone is cloned again before being returned.
        return cityInfo != null ? cityInfo.clone() : null;
    }

    /**
     * One country's cities indexed three ways: by field j in a SparseArray, by i and by a.
     * countryId is 0 until loadCities fills it.
     */
    public static final class CityBucket {
        public final SparseArray<EngineCityInfo> cityByAdcode;
        public final HashMap<String, EngineCityInfo> cityByCode;
        public final HashMap<String, EngineCityInfo> cityByName;
        public int countryId = 0;

        public CityBucket() {
            this.cityByAdcode = new SparseArray<>();
            this.cityByCode = new HashMap<>();
            this.cityByName = new HashMap<>();
        }

        /**
         * Picks the map by queryType; any type other than AD_CODE and CITY_CODE, including null,
         * falls through to the name map. AD_CODE parses cityCode with Integer.valueOf, which
         * throws NumberFormatException on a non-numeric string.
         */
        public static EngineCityInfo findCity(CityBucket bucket, String cityCode, CityQueryType queryType) {
            Object object = null;
            if (CityQueryType.AD_CODE == queryType) {
                object = bucket.cityByAdcode.get(Integer.valueOf(cityCode));
            } else if (CityQueryType.CITY_CODE == queryType) {
                object = bucket.cityByCode.get(cityCode);
            } else {
                object = bucket.cityByName.get(cityCode);
            }

            return object != null ? ((EngineCityInfo) object).clone() : null;
        }

        /**
         * Lists only the adcode map, in ascending key order as SparseArray keeps keys sorted, so
         * cities sharing a j appear once. Sorting by EngineCityInfo's natural order happens only
         * for country 156.
         */
        public final ArrayList<EngineCityInfo> listCities() {
            ArrayList<EngineCityInfo> cities = new ArrayList<>();
            for (int index = 0; index < cityByAdcode.size(); index++) {
                cities.add(((EngineCityInfo) cityByAdcode.valueAt(index)).clone());
            }

            if (Integer.valueOf("156").intValue() == countryId) {
                Collections.sort(cities);
            }

            return cities;
        }

        public enum CityQueryType {
            AD_CODE,
            CITY_CODE,
            CITY_NAME
        }
    }
}
