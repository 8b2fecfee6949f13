/*
 * Holds one reverse-geocoded address with the position and time it was recorded, and decides
 * whether it is still usable. Data enters in one of two ways. updateLocationAddress takes fresh
 * values and stamps the current time. updateLocationAddressFromLocal reads a JSON string like the
 * one serialize produces and keeps the stored time. Validity needs both an entry and an age within
 * the expiry window.
 */
package com.valdevia.android.map.api;

import org.json.JSONObject;

/**
 * @description AdCode 地址信息
 */
public class LocationAddress {
    private String mAdCode;
    private String mCityCode;
    private String mCityName;
    private String mFormatAddress;
    private long mTime = 0L;
    /**
     * Expiry window in minutes; the default 60 * 24 is 1440, one day.
     */
    private long mCloudExpiredTimeMinute = 60 * 24;
    private double mLatitude = 0.0;
    private double mLongitude = 0.0;
    /**
     * Becomes true after either update method succeeds and is never reset to false.
     */
    private boolean mInit = false;

    /**
     * 地址缓存是否过期
     */
    private boolean isCacheExpired() {
        long duration = System.currentTimeMillis() - mTime;
        // Converts minutes to milliseconds: the default 1440 gives 1440 * 60 * 1000 = 86,400,000
        // ms. If the clock moves back, duration is negative, so the entry reads as fresh.
        return duration > mCloudExpiredTimeMinute * 60 * 1000L;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public boolean isValid() {
        // An entry restored without a time field gets time 0, so it counts as expired under any
        // window shorter than the time since the epoch.
        return mInit && !isCacheExpired();
    }
    /**
     * 序列化
     */
    public synchronized String serialize() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adCode", mAdCode);
            jsonObject.put("cityCode", mCityCode);
            jsonObject.put("cityName", mCityName);
            jsonObject.put("formatAddress", mFormatAddress);
            // The expiry window and mInit are not written, so a restored copy uses the restoring
            // instance's own window.
            jsonObject.put("time", mTime);
            jsonObject.put("latitude", mLatitude);
            jsonObject.put("longitude", mLongitude);
        } catch (Throwable ignored) {
        }
        return jsonObject.toString();
    }

    public void setCloudExpiredTime(long expiredMinute) {
        this.mCloudExpiredTimeMinute = expiredMinute;
    }

    public synchronized void updateLocationAddress(double longitude, double latitude, String adCode,
                                                   String cityCode, String cityName, String address) {
        this.mLongitude = longitude;
        this.mLatitude = latitude;
        this.mAdCode = adCode;
        this.mCityCode = cityCode;
        this.mCityName = cityName;
        this.mFormatAddress = address;
        this.mTime = System.currentTimeMillis();
        this.mInit = true;
    }

    public synchronized void updateLocationAddressFromLocal(String local){
        try {
            // Invalid JSON throws here, before any field is assigned, and the exception is
            // swallowed, so the previous state and mInit stay unchanged. Missing keys fall back to
            // "" or 0.
            JSONObject jsonObject = new JSONObject(local);
            this.mAdCode = jsonObject.optString("adCode", "");
            this.mCityCode = jsonObject.optString("cityCode", "");
            this.mCityName = jsonObject.optString("cityName", "");
            this.mFormatAddress = jsonObject.optString("formatAddress", "");
            // Keeps the saved timestamp rather than now, so the restored address ages from when it
            // was first recorded.
            this.mTime = jsonObject.optLong("time", 0L);
            this.mLongitude = jsonObject.optDouble("longitude",0.0);
            this.mLatitude = jsonObject.optDouble("latitude",0.0);
            this.mInit = true;
        } catch (Throwable ignored) {
        }
    }
}
