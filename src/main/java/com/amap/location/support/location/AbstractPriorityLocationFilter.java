package com.amap.location.support.location;

import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;

/**
 * Chooses among locators of different priority. A location from a source at least as important as
 * the last reported one is reported; one from a less important source is only a sub-location,
 * until the reporting source has been silent for the timeout, which is then reported and lets any
 * source report again.
 */
public abstract class AbstractPriorityLocationFilter {

    private final long mTimeout;
    private final AmapHandler mHandler;
    private volatile int mLastReportPriority;
    private volatile long mLastReportTime;

    private final Runnable mTimeoutTask = new Runnable() {
        @Override
        public void run() {
            mLastReportPriority = 0;
            onTimeoutReport();
        }
    };

    public AbstractPriorityLocationFilter(long timeout, AmapLooper looper) {
        mTimeout = timeout;
        mHandler = new AmapHandler(looper, null);
    }

    /**
     * Takes a location from a source of the given priority, on the filter's looper.
     */
    public void filter(final AmapLocation location, final int priority) {
        if (location == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                if (priority >= mLastReportPriority || now - mLastReportTime > mTimeout) {
                    mLastReportPriority = priority;
                    mLastReportTime = now;
                    location.setPriority(priority);
                    mHandler.removeCallbacks(mTimeoutTask);
                    mHandler.postDelayed(mTimeoutTask, mTimeout);
                    onLocationReport(location);
                } else {
                    onSubLocationReport(location);
                }
            }
        });
    }

    public int getLastReportPriority() {
        return mLastReportPriority;
    }

    /**
     * Stops waiting on the reporting source: its timeout is dropped and any source may report
     * next.
     */
    public void pauseFilter() {
        mHandler.removeCallbacks(mTimeoutTask);
        mLastReportPriority = 0;
        mLastReportTime = 0;
    }

    public abstract void onLocationReport(AmapLocation location);

    public abstract void onSubLocationReport(AmapLocation location);

    public abstract void onTimeoutReport();
}
