package com.autonavi.jni.ae.data;

/**
 * Java peer of the data engine's administrative data: region codes of a position and the cities
 * of a country. Positions are in 1e6 degrees.
 */
public class DataService {

    private static final DataService INSTANCE = new DataService();

    private DataService() {
    }

    public static DataService getInstance() {
        return INSTANCE;
    }

    public native RegionAdcode getAdminCode(int lonE6, int latE6);

    public native RegionAdcode[] getAdminCodeEx(int lonE6, int latE6);

    public native ADCityInfo[] getAllCities(int countryId);

    /** Whether the position is overseas and whether its data must be encrypted. */
    public native PointFeatures checkPointFeatures(int lonE6, int latE6);

    public native int getGlobalDBDataVersion();

    public native int getOverseasDBDataVersion();
}
