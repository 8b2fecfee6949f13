/*
 * Normalises administrative area codes (adcodes), classifies them as mainland or not, and pushes
 * changes to the location service. updateRegoInfo parses a JSON payload and drops empty or
 * repeated codes. It classifies the code through isMainLand, then calls updateLocationAdCode with
 * a flag telling whether the classification changed. The single instance keeps the last accepted
 * code and classification between calls.
 */
package com.amap.location;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.support.TaxiSlog;
import com.amap.api.services.support.g0;
import com.amap.api.services.support.BusinessLog;
import com.amap.api.services.support.LocationServiceEntry;
import com.amap.location.sdkh.AmapLocationService;
import com.cynetia.jni.alc.ALCLogLevel;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationUtils {

    private static final String TAG = "LocationUtils";

    private static final String COUNTRY_CODE_CHINA = "156"; // 中国ISO国家代码
    private static final String TAIWAN_PROVINCE = "71"; // 行政区划代码中台湾省的ID是71
    private static final int MIN_ADCODE_LENGTH = 6;
    private static final int MAX_ADCODE_LENGTH = 9;

    private String mAdCode = "";
    private String mCityCode = "";

    /**
     * -1 until a code is accepted, then 0 for mainland or 1 otherwise, so the first accepted code
     * always reports a change.
     */
    private int mLastMainlandCity = -1;

    public static LocationUtils getInstance() {
        return LocationUtilsHolder.INSTANCE;
    }

    private LocationUtils() {
        // Exists only to defeat instantiation
    }

    /**
     * 判断adCode所对应的城市是否在大陆
     */
    private boolean isMainlandCity(String adCode) {
        // Invalid input normalises to the empty string, whose length is neither 6 nor 9, so it
        // reaches the final check and yields true.
        String validAdCode = getValidAdCode(adCode);

        if (validAdCode.length() == MIN_ADCODE_LENGTH) {
            return !isTaiWan(validAdCode);
        }

        // A 9-digit code is mainland only when it starts with 156 and its province is not 71, e.g.
        // 156110000 is true and 156710000 false; any other length returns true.
        return validAdCode.length() != MAX_ADCODE_LENGTH || (
                TextUtils.equals(validAdCode.substring(0, 3), COUNTRY_CODE_CHINA) && !isTaiWan(validAdCode));
    }

    /**
     * 判断adCode是否属于台湾行政区域
     */
    private boolean isTaiWan(String adCode) {
        if (TextUtils.isEmpty(adCode)) {
            return false;
        }

        String provinceID = getProvinceIDByADCode(adCode);
        return !TextUtils.isEmpty(provinceID) && TextUtils.equals(provinceID, TAIWAN_PROVINCE);
    }

    private void updateLocationAdCode(String adCode, boolean countryAreaChange, boolean mainland) {
        TaxiSlog.business(ALCLogLevel.LOG_INFO, "LocationUtils", "updateLocationAdCode", "updateLocationAdCode",
                "adCode:" + adCode + ",countryAreaChange:" + countryAreaChange + ",mainland:" + mainland);

        AmapLocationService.getInstance().updateAdcode(adCode, countryAreaChange, mainland);

        g0 amsConfig = g0.a();
        // The g0 configuration is updated only when its a_4 field is non-empty.
        if (!TextUtils.isEmpty(amsConfig.a_4)) {
            amsConfig.a(adCode);
        }

    }

    /**
     * 获取补齐后的6位或9位ADCode，无效时返回空串
     *
     * @param adCode adCodeString
     * @return 补齐后的ADCode
     */
    public String getADCode(String adCode) {
        return getValidAdCode(adCode);
    }


    /**
     * Province is digits 3-4 of a 9-digit normalised code (after the country prefix), else its
     * first two, so 156710000 and 710000 both give 71; the result is empty when normalisation
     * fails or the raw input is not 6 to 9 characters.
     */
    public String getProvinceIDByADCode(String adCode) {

        String cityCode = getADCode(adCode);
        if (TextUtils.isEmpty(cityCode) || !isADCodeValid(adCode)) {
            return "";
        }

        // 9位代码的前3位是国家编码
        if (cityCode.length() == 9) {
            return cityCode.substring(3, 5);
        } else {
            return cityCode.substring(0, 2);
        }
    }


    /**
     * Checks only that the raw string is 6 to 9 characters long, not its content.
     */
    public boolean isADCodeValid(String adCode) {
        if (TextUtils.isEmpty(adCode)) {
            return false;
        }
        if (adCode.length() > MAX_ADCODE_LENGTH || adCode.length() < MIN_ADCODE_LENGTH) {
            return false;
        }
        return true;
    }

    /**
     * 去掉小数部分，并将7位或8位adCode在前面补0至9位，长度不合法时返回空串
     */
    private String getValidAdCode(String adCode) {

        if (TextUtils.isEmpty(adCode)) {
            return "";
        }

        String validAdCode = "";
        try {
            // A decimal form such as 110100.0 is parsed as a float and truncated, giving 110100;
            // if parsing fails the error is logged and the original string goes on to the length
            // check.
            if (adCode.contains (".")) {
                Float floatAdCode = Float.valueOf (adCode);
                adCode = (String.valueOf ((int)floatAdCode.floatValue ( )));
            }
        } catch (Exception e) {
            BusinessLog.error("LocationUtils", "getValidAdCode()", "getValidAdCode-error:" + e.getMessage());
        }

        switch (adCode.length()) {
            case 6:
                validAdCode = adCode;
                break;
            case 9:
                validAdCode = adCode;
                break;
            // 7- and 8-digit codes are left-padded with zeros to nine, e.g. 1110100 becomes
            // 001110100.
            case 8:
                // 前面补一个0
                validAdCode = "0" + adCode;
                break;
            case 7:
                // 前面补两个0
                validAdCode = "00" + adCode;
                break;
            default:
                BusinessLog.error("LocationUtils", "getValidAdCode", "invalid adcode:" + adCode);
        }

        return validAdCode;
    }

    /**
     * 是否中国大陆
     */
    public boolean isMainLand(String adCode) {
        return isMainlandCity(adCode);
    }

    public void sendLocationCloudCommand(JSONObject json) {
        BusinessLog.info("LocationUtils", "sendLocationCloudCommand", "sendLocationCloudCommand", JSON.toJSONString(json));
        LocationServiceEntry.getService();
        LocationServiceEntry.sendCloudCommand(json);
    }

    public void updateRegoInfo(final String regoInfo) {
        BusinessLog.debug("LocationUtils", "updateRegoInfo", "regoInfo:" + regoInfo);
        try {
            final JSONObject regoJson = new JSONObject(regoInfo);
            JSONObject dataJson = regoJson.optJSONObject("data");
            JSONObject locationJson = dataJson.optJSONObject("location");
            String adCode = locationJson.optString("adcode");
            String cityCode = locationJson.optString("cityCode");
            BusinessLog.debug("LocationUtils", "updateRegoInfo", "updateRegoInfo adCode:" + adCode + ",cityCode:" + cityCode);

            // An empty code or one equal to the last accepted code returns early, leaving both the
            // stored code and classification unchanged.
            if (TextUtils.isEmpty(adCode) || adCode.equals(mAdCode)) {
                BusinessLog.debug("LocationUtils", "updateRegoInfo", "updateRegoInfo invalid adCode do not updateLocationAdCode:" + adCode + ",cityCode:" + cityCode);
                return;
            }
            BusinessLog.info("LocationUtils", "updateRegoInfo", "updateRegoInfo valid adCode:" + adCode + ",cityCode:" + cityCode);
            boolean curMainland = isMainLand(adCode);

            // 1表示非大陆，0表示大陆
            int curIsForeign = curMainland ? 0 : 1;
            boolean countryAreaChange = false;
            // A change is flagged whenever the classification differs from that of the previous
            // accepted code, e.g. 110000 (0) followed by 156710000 (1).
            if (curIsForeign != mLastMainlandCity) {
                countryAreaChange = true;
            }
            mLastMainlandCity = curIsForeign;

            updateLocationAdCode(adCode, countryAreaChange, curMainland);
            mAdCode = adCode;
        } catch (JSONException e) {
            BusinessLog.error("LocationUtils", "updateRegoInfo", "regoInfo:" + regoInfo);
        }

    }

    public static class LocationUtilsHolder {
        private static final LocationUtils INSTANCE = new LocationUtils();

        private LocationUtilsHolder() {
        }
    }

}
