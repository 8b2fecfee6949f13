/*
 * Finds the sunrise and sunset times for the local calendar day that contains the timestamp at the
 * given latitude and longitude. It writes both as epoch milliseconds into the result the caller
 * passes in, which must not be null, and returns that result. The date fields come from a Calendar
 * in the default time zone. The calculator's fractional hours are applied to that same Calendar,
 * so the seconds and milliseconds of the timestamp carry over.
 */
package com.amap.bundle.drivecommon.inter.impl;

import com.amap.api.services.support.SunriseSunsetCalculator;
import com.autonavi.jni.ae.gmap.sunshine.ISunshineService;
import com.autonavi.jni.ae.gmap.sunshine.SunshineInfo;

import java.util.Calendar;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * <p>日出日落时间服务</p>
 */
@Keep
@KeepClassMembers
public class SunshineService implements ISunshineService {

    @Override
    public SunshineInfo getSunshineInfo(double lat, double lon, long timestamp, SunshineInfo result) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);

        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to give 1 to 12.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // 日出/日落时刻，以小时计（带小数部分）
        double sunrise = SunriseSunsetCalculator.sunTime(year, month, day, lat, lon, true);
        double sunset = SunriseSunsetCalculator.sunTime(year, month, day, lat, lon, false);

        cal.set(Calendar.HOUR_OF_DAY, (int) Math.floor(sunrise));
        // For 6.75 hours the hour is 6 and the minute is round(0.75*60)=45. For 6.995 the minute
        // rounds to 60, and the lenient Calendar rolls it over to 7:00.
        cal.set(Calendar.MINUTE, (int) Math.round(sunrise % 1d * 60));
        result.mSunRiseTime = cal.getTimeInMillis();

        cal.set(Calendar.HOUR_OF_DAY, (int) Math.floor(sunset));
        cal.set(Calendar.MINUTE, (int) Math.round(sunset % 1d * 60));
        result.mSunSetTime = cal.getTimeInMillis();

        return result;
    }
}
