package com.amap.location.support.util;

import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.storage.KeyValueStorer;

import org.json.JSONArray;

import java.util.Calendar;
import java.util.Random;

/**
 * The peak windows in which uploads hold back, and the random delay that spreads them out; both
 * come from the cloud and are kept in the "uptunnel_peak" store. A window is [startHour,
 * endHour) of the local day, given as a JSON array of pairs, e.g. "[[7,9],[17,19]]"; the delay is
 * in seconds.
 */
public class PeakTimesHelper {
    private static final String STORE = "uptunnel_peak";
    private static final Random random = new Random();

    private static KeyValueStorer storer() {
        return AmapContext.getKeyValueStorerManager().create(STORE);
    }

    /**
     * Parses and keeps the cloud's windows; an empty or unreadable value clears them (null).
     */
    public static int[][] getPeakTimes(String key, String json) {
        int[][] peakTimes = parse(json);
        try {
            KeyValueStorer storer = storer();
            if (peakTimes == null) {
                storer.remove(key);
            } else {
                storer.putString(key, json);
            }
            storer.save();
        } catch (Exception e) {
            ALLog.d(e);
        }
        return peakTimes;
    }

    public static int[][] getPeakTimesFromSp(String key) {
        try {
            return parse(storer().getString(key, null));
        } catch (Exception e) {
            ALLog.d(e);
            return null;
        }
    }

    public static void saveDelayRandomTime(String key, int seconds) {
        KeyValueStorer storer = storer();
        storer.putInt(key, seconds);
        storer.save();
    }

    public static int getDelayRandomTimeFromSp(String key) {
        try {
            return storer().getInt(key, 0);
        } catch (Exception e) {
            ALLog.d(e);
            return 0;
        }
    }

    /**
     * A random delay in ms below the given number of seconds; 0 when that is not positive.
     */
    public static long getDelayRadomTime(int seconds) {
        if (seconds <= 0) {
            return 0;
        }
        return (long) (random.nextDouble() * seconds * 1000L);
    }

    /**
     * Whether the time falls in one of the windows.
     */
    public static boolean hitPeakTimes(long timeMillis, int[][] peakTimes) {
        if (peakTimes == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        for (int[] window : peakTimes) {
            if (window != null && window.length == 2 && hour >= window[0] && hour < window[1]) {
                return true;
            }
        }
        return false;
    }

    private static int[][] parse(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            int[][] windows = new int[array.length()][];
            for (int i = 0; i < array.length(); i++) {
                JSONArray pair = array.getJSONArray(i);
                windows[i] = new int[]{pair.getInt(0), pair.getInt(1)};
            }
            return windows.length == 0 ? null : windows;
        } catch (Exception e) {
            return null;
        }
    }
}
