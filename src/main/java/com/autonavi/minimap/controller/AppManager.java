package com.autonavi.minimap.controller;

import com.amap.api.services.support.AppManagerDelegate;

/**
 * The app's answers about where the user is, through its delegate (the city and location
 * resolver).
 */
public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final IAppManagerDelegate mDelegate = new AppManagerDelegate();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /** "lon,lat" of the user's last known position, or "" when none is known. */
    public String getLastUserLocInfo() {
        return mDelegate.getLastUserLocInfo();
    }
}
