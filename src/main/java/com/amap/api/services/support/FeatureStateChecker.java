/*
 * Reads a feature's state from FeatureCenter. Any Throwable is rethrown in debug builds, but in
 * release builds the feature counts as enabled.
 */
package com.amap.api.services.support;

import android.util.Log;

import com.autonavi.common.utils.DebugConstant;
import com.autonavi.jni.ajx3.feature.FeatureCenter;

public final class FeatureStateChecker {
    public static boolean isFeatureEnabled(String str) {
        try {
            return FeatureCenter.getFeatureState(str);
        } catch (Throwable th) {
            if (DebugConstant.DEBUG) {
                throw th;
            }
            Log.getStackTraceString(th);
            return true;
        }
    }
}
