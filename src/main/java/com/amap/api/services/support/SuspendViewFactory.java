package com.amap.api.services.support;

import android.content.Context;

import com.autonavi.map.suspend.ISuspendService;
import com.autonavi.map.suspend.ISuspendViewCommonTemplate;

/**
 * Makes the layout that holds the main map's floating buttons, through the suspend service.
 */
public final class SuspendViewFactory {
    public static ISuspendViewCommonTemplate createSuspendView(Context context) {
        return BundleServiceManager.Holder.INSTANCE.getBundleService(ISuspendService.class).createSuspendViewCommonTemplate(context);
    }
}
