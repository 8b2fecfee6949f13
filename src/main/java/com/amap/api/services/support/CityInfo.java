package com.amap.api.services.support;

/**
 * One city of the offline city list.
 */
public class CityInfo implements Cloneable, Comparable<CityInfo> {
    /**
     * Full name, as shown in lists.
     */
    public String name;
    public String cityName;
    /**
     * Name of the area that the map centres on when the city is chosen.
     */
    public String areaName;
    public String pinyin;
    /**
     * First letter of the pinyin, for the index of the city list.
     */
    public String initial;
    public String city;
    public String province;
    public String cityCode;
    public int adcode;
    /**
     * Admin code as used by the district service.
     */
    public int code;
    public double lat;
    public double lon;
    /**
     * Map level to show the city at.
     */
    public int level;

    public String getInitial() {
        if (initial != null && initial.length() > 0) {
            return initial.substring(0, 1).toUpperCase();
        }
        if (pinyin != null && pinyin.length() > 0) {
            return pinyin.substring(0, 1).toUpperCase();
        }
        return null;
    }

    @Override
    public CityInfo clone() {
        try {
            return (CityInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Cities sort by pinyin, as the city list and its index show them; a city without pinyin
     * comes last.
     */
    @Override
    public int compareTo(CityInfo other) {
        if (pinyin == null || other.pinyin == null) {
            return pinyin == null ? (other.pinyin == null ? 0 : 1) : -1;
        }
        return pinyin.compareTo(other.pinyin);
    }
}
