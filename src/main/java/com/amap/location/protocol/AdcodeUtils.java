/*
 * Checks and normalizes region code strings. padAdcode turns decimal text into a whole number and
 * left-pads 7- and 8-character codes with zeros to nine, keeps 6 and 9, and turns every other
 * length into an empty string. getCountryCode normalizes first, then length-checks the raw input,
 * and takes a three-character prefix from the result.
 */
package com.amap.location.protocol;

import android.text.TextUtils;

import com.amap.location.support.log.ALLog;

/**
 * adcode相关的工具
 */
public class AdcodeUtils {


    /**
     * adcode是否合法
     * @param adcode adcode
     * @return 是否合法
     */
    public static boolean isValidAdcode(String adcode) {
        if (TextUtils.isEmpty(adcode)) {
            return false;
        } else {
            // Lengths 6 to 9 inclusive pass, measured on the raw text, so "12345.0" (7 characters)
            // passes even though padAdcode would shrink it to 5.
            return adcode.length() <= 9 && adcode.length() >= 6;
        }
    }

    /**
     * 返回处理后的adcode
     * @param adcode 可能存在的adcode
     * @return 处理后的adcode
     */
    public static String normalizeAdcode(String adcode) {
        return padAdcode(adcode);
    }

    /**
     * 获取国家码
     * @param adcode adcode
     * @return 国家码，6位adcode返回"156"，无效时返回空串
     */
    public static String getCountryCode(String adcode){
        String normalizedAdcode = normalizeAdcode(adcode);
        // Validity is tested on the raw input, not the normalized value; "1234567.0" has 9
        // characters, passes, and normalizes to "001234567".
        if(TextUtils.isEmpty(normalizedAdcode) || !isValidAdcode(adcode)){
            return "";
        }
        // A 6-character code such as "110101" gives "156"; a 9-character code such as "840123456"
        // gives its first three characters, "840".
        return normalizedAdcode.length() == 6 ? "156" : normalizedAdcode.substring(0, 3);
    }

    /**
     * 7位和8位的adcode在前面补0至9位，6位和9位的保持不变，其他长度返回空串
     * @param adcode adcode
     * @return 处理后的adcode
     */
    private static String padAdcode(String adcode) {
        if (TextUtils.isEmpty(adcode)) {
            return "";
        }
        String resultAdcode = "";
        // 有些adcode是浮点类型
        try{
            if(adcode.contains(".")){
                // "110101.0" is parsed as 110101.0, cast to 110101 and becomes "110101"; a parse
                // failure is swallowed and the text keeps its dot.
                adcode = String.valueOf((int)Double.valueOf(adcode).doubleValue());
            }
        }catch (Exception e){}

        switch (adcode.length()) {
            case 6:
            case 9:
                resultAdcode = adcode;
                break;
            case 8:
                resultAdcode = "0" + adcode;
                break;
            case 7:
                resultAdcode = "00" + adcode;
                break;
            default:
                // Other lengths are only logged, so the method returns the empty string set above.
                ALLog.i("GlobalDBUtil", "invalid adcode:" + adcode);
                break;
        }
        return resultAdcode;
    }
}
