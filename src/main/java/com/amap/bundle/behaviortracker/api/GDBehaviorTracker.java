/*
 * Declares the result codes of a page-view and event tracking API, along with its static entry
 * points. Every entry point shown returns -2, the value of BEHAVIOR_TRACKER_RESULT_INIT_FAIL,
 * without reading its arguments. initBehaviorTracker does nothing, so calling it first changes no
 * later result.
 */
package com.amap.bundle.behaviortracker.api;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class GDBehaviorTracker {
    /**
     * Each constant has its own value, so a returned int maps back to exactly one name; -2 is the
     * only one the methods below produce.
     */
    public static final int BEHAVIOR_TRACKER_RESULT_CLOUD_CONFIG_CLOSED = -4;
    public static final int BEHAVIOR_TRACKER_RESULT_INIT_FAIL = -2;
    public static final int BEHAVIOR_TRACKER_RESULT_NULL_FAIL = -3;
    public static final int BEHAVIOR_TRACKER_RESULT_SPM_FAIL = -1;
    public static final int BEHAVIOR_TRACKER_RESULT_SUCCESS = 0;
    public static final int BEHAVIOR_TRACKER_RESULT_SUCCESS_SPM_INVALID = 1;
    public static final int BEHAVIOR_TRACKER_RESULT_UNINIT = -5;
    public static final int BEHAVIOR_TRACKER_RESULT_UNINIT_CACHE_FAIL = 2;
    public static final int BEHAVIOR_TRACKER_RESULT_UNINIT_CACHE_FAIL_SPM_INVALID = 4;
    public static final int BEHAVIOR_TRACKER_RESULT_UNINIT_CACHE_SUCCESS = 3;
    public static final int BEHAVIOR_TRACKER_RESULT_UNINIT_CACHE_SUCCESS_SPM_INVALID = 5;
    public static final int BEHAVIOR_TRACKER_RESULT_UNKNOWN_ERROR = -10;

    public static void initBehaviorTracker(Application application) {
    }

    public static int updatePageProperties(Object obj, Map<String, String> map) {
        // -2 is BEHAVIOR_TRACKER_RESULT_INIT_FAIL, so a caller testing for
        // BEHAVIOR_TRACKER_RESULT_SUCCESS (0) gets false here and in every sibling method.
        return -2;
    }

    public static int pageAppear(@NonNull String str, @NonNull Object obj) {
        return -2;
    }

    /**
     * Gives the same result as the two-argument form; the optional property map does not change
     * it.
     */
    public static int pageAppear(@NonNull String str, @NonNull Object obj, @Nullable Map<String, String> map) {
        return -2;
    }

    public static int pageDisAppear(@NonNull Object obj) {
        return -2;
    }

    public static int blockExposure(String str, Map<String, String> map) {
        return -2;
    }

    @Deprecated
    public static int curiosity(String str, int i, String str2) {
        return -2;
    }

    public static int behaviorHit(@NonNull String str, int i, @Nullable String str2) {
        return -2;
    }

    public static int controlHit(@NonNull String str, @Nullable Map<String, String> map) {
        return -2;
    }

    public static int customHit(@NonNull String str, @Nullable Map<String, String> map) {
        return -2;
    }

    public static int originalCustom(String str, int i, String str2, String str3, String str4, Map<String, String> map) {
        return -2;
    }
}
