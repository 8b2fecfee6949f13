package com.amap.api.services.support;

import com.autonavi.bundle.pageframework.ui.UI_MODE;
import com.valdevia.global.AMapAppGlobal;

/**
 * Whether the app shows its night (dark) mode, as the system ui mode says.
 */
public final class NightModeUtil {
    private NightModeUtil() {
    }

    public static boolean isNightMode() {
        return AMapAppGlobal.getApplication() != null
                && UI_MODE.getSystemUiMode(AMapAppGlobal.getApplication()) == UI_MODE.NIGHT;
    }
}
