/*
 * Normalizes administrative division codes and reads fields out of them. A code is either 6 digits
 * or 9 digits whose first three digits are a country prefix, so every field sits three places
 * further right in the 9-digit form. padADCode is the shared first step: each parser and
 * classifier pads or rejects its input through it before slicing. Coordinate methods turn degrees
 * into integer millionths, ask the native DataService for an admin code or point features, and
 * feed the result back into the code-based checks. Classifiers return -1 for unknown, 1 for a
 * 6-digit or "156"-prefixed code or a point not flagged overseas, and 2 otherwise, while parsers
 * return "" on bad input.
 */
package com.amap.api.services.a;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.jni.ae.data.DataService;
import com.autonavi.jni.ae.data.PointFeatures;
import com.autonavi.jni.ae.data.RegionAdcode;
import com.autonavi.minimap.controller.AppManager;

import unnamed.AdcodeService;

public final class AdcodeServiceImpl implements AdcodeService {
    // Pads 7- and 8-digit codes to 9 digits; any length other than 6 to 9 gives ""
    public static String padADCode(String adCode) {
        String result = "";
        if (TextUtils.isEmpty(adCode)) {
            return "";
        }
        // A decimal string is first cut to its integer part, so "110105.0" becomes "110105"; if
        // parsing fails, the text is kept as is and then judged only by its length.
        try {
            if (adCode.contains(".")) {
                adCode = String.valueOf((int) Double.valueOf(adCode).doubleValue());
            }
        } catch (Exception e) {
            e.getMessage();
        }
        int length = adCode.length();
        if (length != 6 && length != 9) {
            if (length == 7) {
                result = "00".concat(adCode);
            } else if (length == 8) {
                result = "0".concat(adCode);
            }
            return result;
        }
        return adCode;
    }

    /**
     * Only the raw length (6 to 9) and the prefix are checked here, with no padding, so callers
     * that may hold 7- or 8-digit codes pad first, as compareWithChinaByCoordinate does.
     */
    public final int compareWithChinaByADCode(@NonNull String adCode) {
        if (!isADCodeValid(adCode)) {
            return -1;
        }
        return (adCode.length() == 6 || adCode.startsWith("156")) ? 1 : 2;
    }

    public final int compareWithChinaByCoordinate(double latitude, double longitude) {
        DataService dataService = DataService.getInstance();
        if (!isCoordinateValid(latitude, longitude) || dataService == null) {
            return -1;
        }
        // Degrees become integer millionths truncated toward zero, e.g. 39.9042 gives 39904200;
        // getAdminCode takes longitude before latitude.
        int lonE6 = (int) (longitude * 1000000.0d);
        int latE6 = (int) (latitude * 1000000.0d);
        RegionAdcode adminCode = dataService.getAdminCode(lonE6, latE6);
        if (adminCode == null) {
            return -1;
        }
        // An admin code whose padded form is "" fails the length check and yields -1.
        return compareWithChinaByADCode(padADCode(String.valueOf(adminCode.mAdcode)));
    }

    /**
     * Example: "840123456" keeps its 9 digits, has prefix "840" and gives 2; a 5-digit input pads
     * to "" and gives -1.
     */
    public final int countryAreaByAdcode(String adCode) {
        String normalizeADCode = padADCode(adCode);
        int length = normalizeADCode.length();
        if (length != 6) {
            if (length != 9) {
                return -1;
            }
            if (!TextUtils.equals(normalizeADCode.substring(0, 3), "156")) {
                return 2;
            }
        }
        return 1;
    }

    public final int countryAreaByCoordinate(double latitude, double longitude) {
        PointFeatures checkPointFeatures = DataService.getInstance().checkPointFeatures((int) (longitude * 1000000.0d), (int) (latitude * 1000000.0d));
        if (checkPointFeatures == null) {
            return -1;
        }
        return !checkPointFeatures.mIsOverseas ? 1 : 2;
    }

    public final int countryAreaByCurrentLocation() {
        // stored as "longitude,latitude"
        String lastUserLocInfo = AppManager.getInstance().getLastUserLocInfo();
        if (TextUtils.isEmpty(lastUserLocInfo)) {
            return -1;
        }
        String[] split = lastUserLocInfo.split(",");
        if (split == null || split.length != 2) {
            return -1;
        }
        // The stored order is longitude first, so the two parts are swapped into the
        // latitude-first order of countryAreaByCoordinate; a part that is not a number gives -1.
        try {
            double longitude = Double.parseDouble(split[0]);
            return countryAreaByCoordinate(Double.parseDouble(split[1]), longitude);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override // unnamed.AdcodeService
    public final boolean isCoordinateValid(double latitude, double longitude) {
        return !(latitude < -90.0d) && !(latitude > 90.0d) && !(longitude < -180.0d) && !(longitude > 180.0d);
    }

    /**
     * Both values must lie strictly between 0 and 268435456 (2^28), so either bound itself is
     * rejected.
     */
    public final boolean isG20Valid(long x, long y) {
        return x > 0 && x < 268435456 && y > 0 && y < 268435456;
    }

    @Override // unnamed.AdcodeService
    public final String getADCode(int adCode) {
        return padADCode(String.valueOf(adCode));
    }

    public final String getADCode(String adCode) {
        return padADCode(adCode);
    }

    /**
     * Validity is judged on the raw argument, not the padded one, so "110105.000" (10 characters)
     * gives "" even though it would pad to "110105". Example: "110105" gives "01", and "156110105"
     * also gives "01".
     */
    public final String getCityIDByADCode(String adCode) {
        String normalizeADCode = padADCode(adCode);
        if (TextUtils.isEmpty(normalizeADCode) || !isADCodeValid(adCode)) {
            return "";
        }
        int length = normalizeADCode.length();
        if (length == 9) {
            return normalizeADCode.substring(5, 7);
        }
        if (length == 6) {
            return normalizeADCode.substring(2, 4);
        }
        return normalizeADCode.substring(2, 4);
    }

    /**
     * Keeps the country, province and city digits and zeroes the county pair, e.g. "110105" gives
     * "110100" and "156110105" gives "156110100".
     */
    public final String getCityLevelCode(String adCode) {
        String normalizeADCode = padADCode(adCode);
        if (TextUtils.isEmpty(normalizeADCode) || !isADCodeValid(adCode)) {
            return "";
        }
        int length = normalizeADCode.length();
        if (length == 9) {
            return normalizeADCode.substring(0, 7) + "00";
        }
        if (length == 6) {
            return normalizeADCode.substring(0, 4) + "00";
        }
        return normalizeADCode.substring(0, 4) + "00";
    }

    @Override // unnamed.AdcodeService
    public final String getCountryIDByADCode(String adCode) {
        String normalizeADCode = padADCode(adCode);
        if (TextUtils.isEmpty(normalizeADCode) || !isADCodeValid(adCode)) {
            return "";
        }
        if (normalizeADCode.length() != 6) {
            return normalizeADCode.substring(0, 3);
        }
        String substring = normalizeADCode.substring(0, 2);
        switch (substring) {
            case "71":
                return String.valueOf(158);
            case "81":
                return String.valueOf(344);
            case "82":
                return String.valueOf(446);
            default:
                return "156";
        }
    }

    /**
     * Returns the last two digits, e.g. "05" for both "110105" and "156110105".
     */
    public final String getCountyIDByADCode(String adCode) {
        String normalizeADCode = padADCode(adCode);
        if (TextUtils.isEmpty(normalizeADCode) || !isADCodeValid(adCode)) {
            return "";
        }
        int length = normalizeADCode.length();
        if (length == 9) {
            return normalizeADCode.substring(7, 9);
        }
        if (length == 6) {
            return normalizeADCode.substring(4, 6);
        }
        return normalizeADCode.substring(4, 6);
    }

    /**
     * Any Throwable, including the NullPointerException from a null DataService instance, is
     * caught and reported as version 0.
     */
    public final int getGlobalDBDataVersion() {
        try {
            return DataService.getInstance().getGlobalDBDataVersion();
        } catch (Throwable t) {
            t.getMessage();
            return 0;
        }
    }

    public final int getI18nDataVersion() {
        try {
            return DataService.getInstance().getOverseasDBDataVersion();
        } catch (Throwable t) {
            t.getMessage();
            return 0;
        }
    }

    /**
     * Example: "110105" gives "11", and "156110105" gives "11" from positions 3 to 5.
     */
    public final String getProvinceIDByADCode(String adCode) {
        String normalizeADCode = padADCode(adCode);
        if (TextUtils.isEmpty(normalizeADCode) || !isADCodeValid(adCode)) {
            return "";
        }
        int length = normalizeADCode.length();
        if (length == 9) {
            return normalizeADCode.substring(3, 5);
        }
        if (length == 6) {
            return normalizeADCode.substring(0, 2);
        }
        return normalizeADCode.substring(0, 2);
    }

    @Override // unnamed.AdcodeService
    public final boolean isADCodeValid(int adCode) {
        String valueOf = String.valueOf(adCode);
        return valueOf.length() <= 9 && valueOf.length() >= 6;
    }

    public final boolean isADCodeValid(String adCode) {
        if (TextUtils.isEmpty(adCode)) {
            return false;
        }
        return adCode.length() <= 9 && adCode.length() >= 6;
    }

    @Override // unnamed.AdcodeService
    public final boolean isMainland(int adCode) {
        return isMainlandCity(adCode);
    }

    /**
     * A point that the DataService cannot resolve counts as mainland.
     */
    public final boolean isMainlandCity(double latitude, double longitude) {
        RegionAdcode adminCode = DataService.getInstance().getAdminCode((int) (longitude * 1000000.0d), (int) (latitude * 1000000.0d));
        if (adminCode == null) {
            return true;
        }
        return isMainlandCity(adminCode.mAdcode);
    }

    @Override // unnamed.AdcodeService
    public final boolean isMainlandCity(int adCode) {
        String aDCode = padADCode(String.valueOf(adCode));
        int length = aDCode.length();
        if (length != 6) {
            if (length != 9) {
                return true;
            }
            if (!TextUtils.equals(aDCode.substring(0, 3), "156") || isTaiWan(aDCode)) {
                return false;
            }
            return true;
        } else if (!isTaiWan(aDCode)) {
            return true;
        } else {
            return false;
        }
    }

    @Override // unnamed.AdcodeService
    public final boolean isTaiWan(String adCode) {
        if (TextUtils.isEmpty(adCode)) {
            return false;
        }
        String provinceIDByADCode = getProvinceIDByADCode(adCode);
        return !TextUtils.isEmpty(provinceIDByADCode) && TextUtils.equals(provinceIDByADCode, "71");
    }

    /**
     * A point with no features is treated as needing encryption.
     */
    public final boolean needEncryptedByLatLon(double latitude, double longitude) {
        PointFeatures checkPointFeatures = DataService.getInstance().checkPointFeatures((int) (longitude * 1000000.0d), (int) (1000000.0d * latitude));
        if (checkPointFeatures != null) {
            return checkPointFeatures.mIsNeedEncrypted;
        }
        return true;
    }

    // Each '0' in the four-character mask zeroes one level of the code; the last character is the lowest level
    public final String resetADCode(String adCode, String mask) {
        if (!TextUtils.isEmpty(adCode) && !TextUtils.isEmpty(mask) && mask.length() == 4) {
            String normalizeADCode = padADCode(adCode);
            if (!isADCodeValid(normalizeADCode)) {
                return adCode;
            }
            StringBuilder sb = new StringBuilder(normalizeADCode);
            int length = sb.length();
            if ("0".equals(mask.substring(3, 4))) {
                sb.replace(length - 2, length, "00");
            }
            if ("0".equals(mask.substring(2, 3))) {
                sb.replace(length - 4, length - 2, "00");
            }
            if ("0".equals(mask.substring(1, 2))) {
                sb.replace(length - 6, length - 4, "00");
            }
            if ("0".equals(mask.substring(0, 1)) && length == 9) {
                sb.replace(0, 3, "000");
            }
            return sb.toString();
        }
        return adCode;
    }
}
