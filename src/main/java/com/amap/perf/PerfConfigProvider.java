package com.amap.perf;

/**
 * The performance score of this device, which features compare with their minimum; 0 until a
 * score is known.
 */
public class PerfConfigProvider {

    private static final PerfConfigProvider sInstance = new PerfConfigProvider();

    private volatile int mDevicePerfScore;

    public static PerfConfigProvider getInstance() {
        return sInstance;
    }

    public int getDevicePerfScore() {
        return mDevicePerfScore;
    }

    public void setDevicePerfScore(int score) {
        mDevicePerfScore = score;
    }
}
