package com.autonavi.jni.ae.data;

/**
 * One city of the offline data, as the data engine reports it.
 */
public class ADCityInfo {
    public String cityName;
    public String pinyin;
    public String initial;
    public String provinceName;
    public String areaName;
    public String cityCode;
    public int adcode;
    public double lat;
    public double lon;
    public int level;
}
