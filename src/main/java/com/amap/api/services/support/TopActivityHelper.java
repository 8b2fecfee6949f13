/*
 * Finds the current Activity by asking the MVP activity context first and, when that context or
 * its activity is null, falling back to the app-global top activity.
 */
package com.amap.api.services.support;

import android.app.Activity;

import com.valdevia.global.AMapAppGlobal;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mvp.framework.IMvpActivityContext;

public final class TopActivityHelper {
    public static Activity currentActivity() {
        IMvpActivityContext mvpActivityContext = AMapPageUtil.getMVPActivityContext();
        Activity activity = mvpActivityContext != null ? mvpActivityContext.getActivity() : null;
        return activity == null ? AMapAppGlobal.getTopActivity() : activity;
    }
}
