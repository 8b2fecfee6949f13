package com.amap.api.services.support;

import android.app.Application;

public final class ProcessHelper {
    /**
     * Whether this is the location service process.
     */
    public static boolean isLocProcess(Application application) {
        return LocationProcessChecker.isLocationServiceProcess(application);
    }
}
