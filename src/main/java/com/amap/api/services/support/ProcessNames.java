package com.amap.api.services.support;

import android.content.Context;

public final class ProcessNames {
    /**
     * Name of the running process.
     */
    public static String a(Context context) {
        return ProcessNameUtil.getProcessName(context);
    }

    /**
     * Whether this is the main process.
     */
    public static boolean b(Context context) {
        return ProcessNameUtil.isMainProcess(context);
    }
}
