package com.autonavi.map.fragmentcontainer.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.autonavi.map.core.IMapManager;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.map.mvp.framework.IMvpActivityContext;
import com.autonavi.map.suspend.refactor.ISuspendManager;
import com.valdevia.global.AMapAppGlobal;

/**
 * Global reach to the map and the top activity for code that has no page at hand. Pages should
 * use what their page gives them instead, hence the name.
 */
public final class DoNotUseTool {
    private static IMapManager sMapManager;
    private static ISuspendManager sSuspendManager;

    private DoNotUseTool() {
    }

    public static void setMapManager(IMapManager mapManager) {
        sMapManager = mapManager;
    }

    public static IMapManager getMapManager() {
        return sMapManager;
    }

    public static IMapView getMapView() {
        IMapManager manager = sMapManager;
        return manager == null ? null : manager.getMapView();
    }

    public static void setSuspendManager(ISuspendManager suspendManager) {
        sSuspendManager = suspendManager;
    }

    public static ISuspendManager getSuspendManager() {
        return sSuspendManager;
    }

    public static Activity getActivity() {
        IMvpActivityContext context = AMapPageUtil.getMVPActivityContext();
        Activity activity = context == null ? null : context.getActivity();
        return activity != null ? activity : AMapAppGlobal.getTopActivity();
    }

    public static Context getContext() {
        Activity activity = getActivity();
        return activity != null ? activity : AMapAppGlobal.getApplication();
    }

    /** Opens a scheme uri in the app: the top activity gets it as a new intent. */
    public static void startScheme(Intent intent) {
        if (intent == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            intent.setPackage(activity.getPackageName());
            activity.startActivity(intent);
        } else if (AMapAppGlobal.getApplication() != null) {
            Context app = AMapAppGlobal.getApplication();
            intent.setPackage(app.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        }
    }
}
