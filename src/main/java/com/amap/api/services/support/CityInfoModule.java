/*
 * Loader named "CityInfo" that, on its first load, installs a region provider in RegionLookup,
 * initialises the CityInfoCache singleton and registers an idle handler. The lock and the
 * inherited refCount together make this setup run once, however often load is called. The nested
 * provider answers every lookup by fetching the city-info service from AMapServiceManager on each
 * call, then reading one field of the returned CityInfo.
 */
package com.amap.api.services.support;

import android.app.Application;

import androidx.annotation.NonNull;

import com.autonavi.amap.manager.AMapServiceManager;

import unnamed.CityInfoCache;
import unnamed.RegionLookup;
import unnamed.AdcodeService;
import unnamed.IdleTasks;

public class CityInfoModule extends AssembleLoader
{
    public final Object lock = new Object();

    @Override
    public final void load(Application app)
    {
        synchronized (lock)
        {
            // refCount is set to 1 only after all setup steps finish, so a second load skips them.
            if (refCount.get() == 0)
            {
                RegionLookup.provider = new CityInfoProvider();

                CityInfoCache.getInstance();
                IdleTasks.addIdleHandler(new NoOpIdleHandler());
                refCount.set(1);
            }
            return;
        }
    }

    @Override
    @NonNull
    public final String getLoaderName()
    {
        return "CityInfo";
    }

    public static final class CityInfoProvider implements RegionLookup.RegionProvider
    {
        @Override
        public final int getAddressCode(int key, int type_id)
        {
            unnamed.CityInfoProvider iCityInfoService = AMapServiceManager.getService(unnamed.CityInfoProvider.class);
            long result = iCityInfoService.getAdcode(key, type_id);
            // The service returns a long adcode, which is narrowed to int here; a value outside
            // the int range would wrap.
            return (int) result;
        }

        @Override
        public final String getCity(int key)
        {
            unnamed.CityInfoProvider iCityInfoService = AMapServiceManager.getService(unnamed.CityInfoProvider.class);
            CityInfo info = iCityInfoService.getCityInfo(key);

            String city = null;
            // An unknown key gives no CityInfo, so null is returned instead of a city name.
            if (info != null)
            {
                city = info.city;
            }
            return city;
        }

        @Override
        public final String getProvince(int key)
        {
            unnamed.CityInfoProvider iCityInfoService = AMapServiceManager.getService(unnamed.CityInfoProvider.class);
            CityInfo info = iCityInfoService.getCityInfo(key);
            String prov = null;
            if (info != null)
            {
                prov = info.province;
            }
            return prov;
        }

        public final boolean isMainland(int number)
        {
            unnamed.CityInfoProvider iCityInfoService = AMapServiceManager.getService(unnamed.CityInfoProvider.class);
            CityInfo info = iCityInfoService.getCityInfo(number);
            // Without city info the key is reported as not mainland; otherwise the answer comes
            // from the district service, using the city's code.
            if (info == null)
            {
                return false;
            }

            AdcodeService iDistrictService = AMapServiceManager.getService(AdcodeService.class);
            boolean ret = iDistrictService.isMainlandCity(info.code);
            return ret;
        }
    }
}
