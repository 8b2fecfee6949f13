package unnamed;

import com.amap.api.services.support.CityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities of the offline data: the city at a point or by code or name, and the admin code at
 * a point (x, y in map pixel units, or longitude and latitude).
 */
public interface CityInfoProvider {
    long getAdcode(int x, int y);

    long getAdcodeEx(int x, int y);

    int getAdcode(double longitude, double latitude);

    String getAdCodeStr(double longitude, double latitude);

    String getAdCodeStr(int x, int y);

    ArrayList<CityInfo> getAllCityInfo();

    List<CityInfo> getAllCityListByCountryID(int countryId);

    ArrayList<CityInfo> getAllSortedCityInfo(int countryId);

    CityInfo getCityInfo(double longitude, double latitude);

    CityInfo getCityInfo(long adcode);

    CityInfo getCityInfo(int x, int y);

    CityInfo getCityInfo(String cityCode);

    CityInfo getCityInfoByName(String cityName);

    void loadCache();
}
