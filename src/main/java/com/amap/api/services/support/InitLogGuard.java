/*
 * One-shot flag: the first logInitOnce call clears initialized, so later calls skip the body.
 */
package com.amap.api.services.support;

import com.cynetia.solution.R;

public final class InitLogGuard {
    public static boolean initialized = true;

    public static void logInitOnce() {
        if (initialized) {
            initialized = false;
            int logResId = R.string.init_log_first_map_frame_create;
        }
    }
}
