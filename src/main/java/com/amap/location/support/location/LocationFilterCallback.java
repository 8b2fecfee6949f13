package com.amap.location.support.location;

import com.amap.location.sdkh.base.type.location.AmapLocation;

/**
 * Hands the locations of one locator to a priority filter under that locator's priority.
 */
public class LocationFilterCallback extends AbstractLocationCallback {

    private final int mPriority;
    private final AbstractPriorityLocationFilter mFilter;

    public LocationFilterCallback(int priority, AbstractPriorityLocationFilter filter) {
        mPriority = priority;
        mFilter = filter;
    }

    public int getPriority() {
        return mPriority;
    }

    @Override
    public void onLocationChanged(AmapLocation location) {
        if (mFilter != null) {
            mFilter.filter(location, mPriority);
        }
    }
}
