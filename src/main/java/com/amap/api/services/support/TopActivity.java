package com.amap.api.services.support;

import android.app.Activity;

import com.valdevia.global.AMapAppGlobal;

public final class TopActivity {
    /**
     * The activity in front.
     */
    public static Activity get() {
        return AMapAppGlobal.getTopActivity();
    }
}
