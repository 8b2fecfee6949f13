/*
 * Finds administrative region codes for points given as zoom-20 pixel coordinates or as longitude
 * and latitude, and looks up CityInfo records by region code, city code or name. Point lookups
 * first check a small synchronized map keyed by coordinates in hundredths of a degree, then ask
 * DataService and store the answer through cacheAdcode. City lookups go to the CityInfoCache
 * singleton, and the sorted list for country 156 is also kept behind a soft reference. loadCache
 * schedules a delayed CityLoadTask when the cache's current bucket is empty.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.jni.ae.data.DataService;
import com.autonavi.jni.ae.data.RegionAdcode;
import com.autonavi.minimap.map.DPoint;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdcodeService;
import unnamed.CityInfoCache;
import unnamed.CityInfoProvider;
import unnamed.CityLoadTask;

public final class CityInfoManager implements CityInfoProvider {
    /**
     * May be cleared by the garbage collector, in which case the next sorted-list call for country
     * 156 rebuilds it.
     */
    public volatile SoftReference<ArrayList<CityInfo>> cachedCities;
    /**
     * Insertion-ordered, so the first entry is the oldest; every read and write happens under the
     * lock on this object.
     */
    public final LinkedHashMap<Long, Integer> adcodeCache = new LinkedHashMap();

    public final synchronized void cacheAdcode(int adcode, long coordKey) {
        // Evicts the oldest entry once the map passes 100 entries, so it never holds more than
        // 101.
        if (this.adcodeCache.size() > 100) {
            Iterator<Map.Entry<Long, Integer>> iterator = this.adcodeCache.entrySet().iterator();
            if (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            }
        }
        this.adcodeCache.put(coordKey, adcode);
    }

    @Override
    public final long getAdcode(int x, int y) {
        DPoint point = PixelCoordinates.toLonLat(x, y, 20);
        // E.g. longitude 116.397 and latitude 39.908 give 11639 in the upper 32 bits and 3990 in
        // the lower, so points in the same 0.01-degree cell share one entry.
        long coordKey = (long) (int) (point.x * 100.0) << 32 | (int) (point.y * 100.0);
        int cachedCode;
        synchronized (this) {
            Integer cached;
            if (this.adcodeCache.containsKey(coordKey) && (cached = this.adcodeCache.get(coordKey)) != null) {
                cachedCode = cached;
            } else {
                cachedCode = -1;
            }
        }
        // A miss is -1, and only positive codes are ever served from the map.
        long code = cachedCode;
        if (code > 0L) {
            return code;
        }
        DataService instance = DataService.getInstance();
        if (instance == null) {
            // Returns 0 without caching anything when no DataService exists, so a later call tries
            // again.
            return 0L;
        }
        // DataService takes microdegrees, e.g. 116.397 becomes 116397000.
        RegionAdcode adcode = instance.getAdminCode((int) (point.x * 1000000.0), (int) (point.y * 1000000.0));
        if (adcode == null) {
            return 0L;
        }
        cacheAdcode(adcode.mAdcode, coordKey);
        return adcode.mAdcode;
    }

    public final long getAdcodeEx(int x, int y) {
        DPoint point = PixelCoordinates.toLonLat(x, y, 20);
        DataService instance = DataService.getInstance();
        if (instance == null) {
            return 0L;
        }
        RegionAdcode[] adcodeList = instance.getAdminCodeEx((int) (point.x * 1000000.0), (int) (point.y * 1000000.0));
        // Uses the answer only when exactly one region matches; none or several give 0, and
        // nothing is cached here.
        if (adcodeList != null && adcodeList.length == 1) {
            if (DebugConstant.DEBUG) {
                int debugAdcode = adcodeList[0].mAdcode;
            }
            return adcodeList[0].mAdcode;
        }
        return 0L;
    }

    @Override
    public final int getAdcode(double longitude, double latitude) {
        // Here longitude fills the low 32 bits and latitude the high 32 bits of the key, e.g.
        // (116.397, 39.908) gives 3990 << 32 | 11639.
        long coordKey = (int) (100.0 * longitude) | (long) (int) (latitude * 100.0) << 32;
        int cachedCode;
        synchronized (this) {
            Integer cached;
            if (this.adcodeCache.containsKey(coordKey) && (cached = this.adcodeCache.get(coordKey)) != null) {
                cachedCode = cached;
            } else {
                cachedCode = -1;
            }
        }
        if (cachedCode > 0) {
            return cachedCode;
        }
        DataService instance = DataService.getInstance();
        if (instance == null) {
            return 0;
        }
        RegionAdcode adcode = instance.getAdminCode((int) (longitude * 1000000.0), (int) (latitude * 1000000.0));
        if (adcode == null) {
            return 0;
        }
        int code = adcode.mAdcode;
        cacheAdcode(code, coordKey);
        return code;
    }

    public final String getAdCodeStr(double longitude, double latitude) {
        // Turns the numeric code into the string form that AdcodeService returns; the numeric code
        // is 0 when none was found.
        return AMapServiceManager.getService(AdcodeService.class).getADCode(getAdcode(longitude, latitude));
    }

    @Override
    public final ArrayList<CityInfo> getAllCityInfo() {
        ArrayList<CityInfo> retList = new ArrayList<>();
        // Always country 156; the result is a new list that the caller owns.
        retList.addAll(CityInfoCache.getInstance().getCitiesByCountry(156));
        return retList;
    }

    public final List<CityInfo> getAllCityListByCountryID(int countryId) {
        return CityInfoCache.getInstance().getCitiesByCountry(countryId);
    }

    public final ArrayList<CityInfo> getAllSortedCityInfo(int countryId) {
        // A cache hit returns clones of each entry in a new list, so the cached list itself is not
        // handed out.
        if (countryId == 156 && this.cachedCities != null) {
            List<CityInfo> cached = this.cachedCities.get();
            if (cached != null) {
                ArrayList<CityInfo> clonedList = new ArrayList<>();
                for (CityInfo entry : cached) {
                    clonedList.add(entry.clone());
                }
                return clonedList;
            }
        }
        // Other countries load their own city list.
        ArrayList<CityInfo> allCities = countryId == 156 ? getAllCityInfo() : new ArrayList<>(getAllCityListByCountryID(countryId));
        if (countryId == 156) {
            // Sorted by CityInfo's natural order; on this miss path the list returned is the same
            // object that goes into the cache.
            Collections.sort(allCities);
            this.cachedCities = new SoftReference<>(allCities);
        }
        return allCities;
    }

    @Override
    public final CityInfo getCityInfo(double longitude, double latitude) {
        // A failed lookup yields 0, which is then queried as the ad code "0".
        int adcode = (int) getAdcode(longitude, latitude);
        return CityInfoCache.getInstance().getCity(String.valueOf(adcode), CityInfoCache.CityBucket.CityQueryType.AD_CODE);
    }

    @Override
    public final CityInfo getCityInfo(long adcode) {
        return CityInfoCache.getInstance().getCity(String.valueOf((int) adcode), CityInfoCache.CityBucket.CityQueryType.AD_CODE);
    }

    @Override
    public final CityInfo getCityInfo(int x, int y) {
        int adcode = (int) getAdcode(x, y);
        return CityInfoCache.getInstance().getCity(String.valueOf(adcode), CityInfoCache.CityBucket.CityQueryType.AD_CODE);
    }

    public final CityInfo getCityInfo(String cityCode) {
        // A null city code returns null without consulting the cache.
        if (cityCode == null) {
            return null;
        }
        return CityInfoCache.getInstance().getCity(cityCode, CityInfoCache.CityBucket.CityQueryType.CITY_CODE);
    }

    public final CityInfo getCityInfoByName(String cityName) {
        return CityInfoCache.getInstance().getCity(cityName, CityInfoCache.CityBucket.CityQueryType.CITY_NAME);
    }

    public final void loadCache() {
        CityInfoCache cache = CityInfoCache.getInstance();
        // load in the background unless the bucket already holds data or belongs to country 156
        boolean shouldLoad = true;
        try {
            if (TextUtils.isEmpty("156")) {
                shouldLoad = false;
            } else {
                // Reads the current bucket under the cache's read lock.
                cache.lock.readLock().lock();
                CityInfoCache.CityBucket bucket = cache.currentBucket;
                boolean empty = bucket.cityByAdcode.size() == 0 && bucket.cityByCode.size() == 0
                        && bucket.cityByName.size() == 0;
                if (!empty || bucket.countryId == Integer.valueOf("156").intValue()) {
                    shouldLoad = false;
                }
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // Unlocking sits in finally so the read lock is released even if inspecting the bucket
            // throws; errors from unlock are ignored.
            try {
                cache.lock.readLock().unlock();
            } catch (Exception e) {
                e.getMessage();
            }
        }
        if (shouldLoad) {
            // Starts the load 5000 ms later on BackgroundScheduler.
            BackgroundScheduler.schedule(new CityLoadTask(cache), 5000L);
        }
    }

    public final String getAdCodeStr(int x, int y) {
        return AMapServiceManager.getService(AdcodeService.class).getADCode((int) getAdcode(x, y));
    }
}
