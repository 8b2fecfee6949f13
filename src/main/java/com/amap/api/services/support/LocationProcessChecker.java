/*
 * Reports whether the current process has the location service process name. The answer is
 * computed once and cached for later calls.
 */
package com.amap.api.services.support;

import android.app.Application;
import android.text.TextUtils;

public final class LocationProcessChecker {

    public static Boolean cachedResult = null;

    public static boolean isLocationServiceProcess(Application application) {
        Boolean isLocationServiceProcess = cachedResult;
        if (isLocationServiceProcess != null) {
            return isLocationServiceProcess.booleanValue();
        }
        // A null application returns false without caching, so a later call with an application
        // still computes the real result.
        if (application == null) {
            return false;
        }
        // The null check is repeated under the class lock, so racing callers compute and store the
        // value only once.
        synchronized (LocationProcessChecker.class) {
            if (cachedResult == null) {
                cachedResult = Boolean.valueOf(TextUtils.equals("com.autonavi.minimap:locationservice", ProcessNameUtil.getProcessName(application)));
            }
            return cachedResult.booleanValue();
        }
    }
}
