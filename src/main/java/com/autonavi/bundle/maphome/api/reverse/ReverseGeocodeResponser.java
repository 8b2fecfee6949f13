package com.autonavi.bundle.maphome.api.reverse;

/**
 * The answer to a reverse geocode request: the description of the place and its area.
 */
public class ReverseGeocodeResponser {
    public int errorCode;
    public String desc;
    public String province;
    public String city;
    public String district;
    public String adcode;
}
