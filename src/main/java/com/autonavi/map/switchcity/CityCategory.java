package com.autonavi.map.switchcity;

import com.amap.api.services.support.CityInfo;

import java.util.ArrayList;

/**
 * One group of the city list (the hot cities, or the cities of one initial letter).
 */
public class CityCategory {
    public String categoryName;
    public ArrayList<CityInfo> mCityList;
}
