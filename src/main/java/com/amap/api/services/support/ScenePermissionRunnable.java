/*
 * When run, opens the scene permission guide page for one permission type and forwards the page's
 * result code to the listener as a boolean. The shared static set
 * PermissionRequester.requestedPermissions deduplicates requests across all instances.
 */
package com.amap.api.services.support;

import com.amap.bundle.tools.permission.ScenePermissionGuidePage;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mvp.framework.IMvpActivityContext;

import java.util.HashSet;

import unnamed.PermissionRequester;
import unnamed.RequestCallback;
import unnamed.SatellitePermissionCallback;

public final class ScenePermissionRunnable implements Runnable {
    public final PermissionRequester.PermissionType permissionType;

    public final SatellitePermissionCallback listener;

    public ScenePermissionRunnable(PermissionRequester.PermissionType permissionType, SatellitePermissionCallback satellitePermissionCallback) {
        this.permissionType = permissionType;
        this.listener = satellitePermissionCallback;
    }

    @Override
    public final void run() {
        IMvpActivityContext mvpActivityContext = AMapPageUtil.getMVPActivityContext();
        PermissionRequester.PermissionType type = permissionType;
        RequestCallback callback = new RequestCallback() {
            @Override
            public final void onRequestCallback(int resultCode) {
                // resultCode 1 maps to true, and any other code maps to false.
                listener.onStateChanged(resultCode == 1);
            }
        };
        // the guide page is shown only once per permission type
        HashSet requestedTypes = PermissionRequester.requestedPermissions;
        if (!requestedTypes.contains(type)) {
            // The type is added before the page opens and is not removed here, so a later run for
            // the same type neither shows the page nor calls the listener.
            requestedTypes.add(type);
            PageBundle bundle = new PageBundle();
            // The page receives the dialog type, the callback and the permission type under these
            // keys.
            bundle.putInt("dialogType", 1);
            bundle.putObject("callback", callback);
            bundle.putObject("permissionType", type);
            mvpActivityContext.startPage(ScenePermissionGuidePage.class, bundle);
        }
    }
}
