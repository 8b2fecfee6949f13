package com.amap.api.services.support;

import java.util.Calendar;

/**
 * How much of the cached logs may go up in one day: at most maxUploads uploads and maxBytes
 * bytes; both start again at the next day.
 */
public final class DailyCountLimiter {
    public final int maxUploads;
    public final int maxBytes;
    public int uploads;
    public int bytes;
    public int day = -1;

    public DailyCountLimiter(int maxUploads, int maxBytes) {
        this.maxUploads = maxUploads;
        this.maxBytes = maxBytes;
    }

    private void rollDay() {
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
        if (today != day) {
            day = today;
            uploads = 0;
            bytes = 0;
        }
    }

    public synchronized boolean canAcquire() {
        rollDay();
        return uploads < maxUploads && bytes < maxBytes;
    }

    public synchronized void acquire() {
        rollDay();
        uploads++;
    }

    public synchronized void consume(int length) {
        rollDay();
        bytes += length;
    }

    /**
     * The bytes still allowed today.
     */
    public synchronized int getRemaining() {
        rollDay();
        return Math.max(0, maxBytes - bytes);
    }
}
