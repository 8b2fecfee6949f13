/*
 * Decides once per process whether the wall clock has drifted from the elapsed-time clock since
 * the previous run, by comparing both against a pair saved in global storage, and then saves the
 * current pair. The result is cached in a static Boolean under double-checked locking.
 */
package com.amap.location.sdk.misc;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.GlobalStorageSync;
import com.amap.location.support.log.ALLog;
import com.amap.location.sdkh.base.tools.common.TextUtils;

import java.util.Date;

public class ClockSkewChecker {
    private static Boolean clockSkewed;
    private static final Object lock = new Object();
    private static final Date loadTime = new Date();

    public static boolean isClockSkewed() {
        if (clockSkewed != null) {
            return clockSkewed;
        }
        synchronized (lock) {
            if (clockSkewed != null) {
                return clockSkewed;
            }
            long currentTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            long elapsedRealTime = AmapContext.getPlatformStatus().getElapsedRealtime();
            try {
                String utcTickPairStr = GlobalStorageSync.getString("utc_tick_pair", null);
                if (!TextUtils.isEmpty(utcTickPairStr)) {
                    String[] utcTickPairStrArray = utcTickPairStr.split("#");
                    long lastUtcTime = Long.parseLong(utcTickPairStrArray[0]);
                    long lastElapsedTime = Long.parseLong(utcTickPairStrArray[1]);
                    // Each gap is truncated to whole seconds first: saved 1000000#500, now 1030000
                    // and 10500, gives |30 - 10| = 20 s, which exceeds 10, so the clock counts as
                    // skewed.
                    long utcDeltaInSec = Math.abs((currentTime - lastUtcTime) / 1000
                            - (elapsedRealTime - lastElapsedTime) / 1000);
                    clockSkewed = utcDeltaInSec > 10;
                }
            } catch (Exception e) {
                ALLog.d(e);
            }

            try {
                GlobalStorageSync.putString("utc_tick_pair", currentTime + "#" + elapsedRealTime);

            } catch (Exception e) {
                ALLog.d(e);
            }

            // No saved pair, or one that fails to parse, leaves the flag unset, so it becomes
            // false.
            if (clockSkewed == null) {
                clockSkewed = false;
            }
            return clockSkewed;
        }
    }
}
