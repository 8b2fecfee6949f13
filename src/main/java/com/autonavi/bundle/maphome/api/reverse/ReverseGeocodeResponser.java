package com.autonavi.bundle.maphome.api.reverse;

import org.json.JSONObject;

/**
 * The answer to a reverse geocode request: the description of the place and its area, read
 * from the server's JSON.
 */
public class ReverseGeocodeResponser {
    public int errorCode;
    public String desc;
    public String province;
    public String city;
    public String district;
    public String adcode;

    /** Reads the answer; a missing field stays null, a missing code counts as an error (-1). */
    public void parse(JSONObject json) {
        if (json == null) {
            errorCode = -1;
            return;
        }
        errorCode = json.optInt("code", -1) == 1 ? 0 : json.optInt("code", -1);
        desc = json.optString("desc", null);
        province = json.optString("province", null);
        city = json.optString("city", null);
        district = json.optString("district", null);
        adcode = json.optString("adcode", null);
    }
}
