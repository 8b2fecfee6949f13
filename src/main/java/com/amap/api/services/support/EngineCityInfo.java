package com.amap.api.services.support;

import com.autonavi.jni.ae.data.ADCityInfo;

/**
 * A city as read from the data engine; the short fields index the city cache: a the name, b the
 * pinyin, c the initial, d the province, e the area name, i the city code, j the adcode.
 */
public final class EngineCityInfo extends CityInfo {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String i;
    public int j;

    public EngineCityInfo(ADCityInfo info) {
        this.name = this.cityName = this.city = this.a = info.cityName;
        this.pinyin = this.b = info.pinyin;
        this.initial = this.c = info.initial;
        this.province = this.d = info.provinceName;
        this.areaName = this.e = info.areaName;
        this.cityCode = this.i = info.cityCode;
        this.adcode = this.code = this.j = info.adcode;
        this.lat = info.lat;
        this.lon = info.lon;
        this.level = info.level;
    }

    @Override
    public EngineCityInfo clone() {
        return (EngineCityInfo) super.clone();
    }
}
