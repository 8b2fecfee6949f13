/*
 * Asks the bundle service manager's shared instance for the ISuspendService and has it create a
 * common suspend-view template for the given context.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.BundleServiceManager;
import android.content.Context;

import com.autonavi.map.suspend.ISuspendService;
import com.autonavi.map.suspend.ISuspendViewCommonTemplate;
import com.autonavi.minimap.HostKeep;

@HostKeep
public final class jz {
    public static ISuspendViewCommonTemplate a(Context context) {
        return BundleServiceManager.Holder.INSTANCE.getBundleService(ISuspendService.class).createSuspendViewCommonTemplate(context);
    }
}
