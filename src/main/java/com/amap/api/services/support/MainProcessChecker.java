package com.amap.api.services.support;

import android.content.Context;

/**
 * Whether this process is the one the location service runs in (the main process).
 */
public final class MainProcessChecker {
    private MainProcessChecker() {
    }

    public static boolean isMainProcess(Context context) {
        return ProcessNameUtil.isMainProcess(context);
    }
}
