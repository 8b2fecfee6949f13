package unnamed;

import com.autonavi.jni.ae.data.DataService;
import com.autonavi.jni.ae.data.RegionAdcode;

/**
 * Administrative area codes: lookup, validity and region tests over the engine's admin code data.
 */
public interface AdcodeService {
    int compareWithChinaByADCode(String adCode);

    int compareWithChinaByCoordinate(double latitude, double longitude);

    int countryAreaByAdcode(String adCode);

    int countryAreaByCoordinate(double latitude, double longitude);

    int countryAreaByCurrentLocation();

    boolean isCoordinateValid(double latitude, double longitude);

    boolean isG20Valid(long x, long y);

    String getADCode(int adCode);

    String getADCode(String adCode);

    String getCityIDByADCode(String adCode);

    String getCityLevelCode(String adCode);

    String getCountryIDByADCode(String adCode);

    String getCountyIDByADCode(String adCode);

    int getGlobalDBDataVersion();

    int getI18nDataVersion();

    String getProvinceIDByADCode(String adCode);

    boolean isADCodeValid(int adCode);

    boolean isADCodeValid(String adCode);

    boolean isMainland(int adCode);

    boolean isMainlandCity(double latitude, double longitude);

    boolean isMainlandCity(int adCode);

    boolean isTaiWan(String adCode);

    boolean needEncryptedByLatLon(double latitude, double longitude);

    String resetADCode(String adCode, String mask);

    /**
     * The admin code at a point, 0 where the data has none.
     */
    default int getAdcode(double longitude, double latitude) {
        RegionAdcode adminCode = DataService.getInstance().getAdminCode((int) (longitude * 1000000.0d), (int) (latitude * 1000000.0d));
        return adminCode == null ? 0 : adminCode.mAdcode;
    }
}
