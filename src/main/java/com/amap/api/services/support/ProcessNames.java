package com.amap.api.services.support;

import android.content.Context;

public final class ProcessNames {
    /**
     * Name of the running process.
     */
    public static String processName(Context context) {
        return ProcessNameUtil.getProcessName(context);
    }

    /**
     * Whether this is the main process.
     */
    public static boolean isMainProcess(Context context) {
        return ProcessNameUtil.isMainProcess(context);
    }
}
