package com.autonavi.minimap.offline.map.inter.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import com.autonavi.common.IPageContext;
import com.autonavi.minimap.offline.map.inter.IOfflineManager;
import com.autonavi.minimap.offline.utils.OfflineSpUtil;

/**
 * The offline map service: records whether the device can draw 3D maps (OpenGL ES 3), and keeps
 * whether the offline database failed until the page that showed it resets the flag.
 */
public class OfflineManagerImpl implements IOfflineManager {
    private volatile boolean mDBException;

    @Override
    public void requestGpu3dSupport(IPageContext pageContext) {
        Context context = pageContext == null ? null : pageContext.getContext();
        if (context == null) {
            return;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am == null ? null : am.getDeviceConfigurationInfo();
        OfflineSpUtil.setGpu3dSupport(info != null && info.reqGlEsVersion >= 0x30000);
    }

    @Override
    public boolean isDBException() {
        return mDBException;
    }

    @Override
    public void setIsDBException(boolean isDBException) {
        mDBException = isDBException;
    }

    @Override
    public boolean isOfflineMapNewPlanSwitchOpen() {
        return OfflineSpUtil.getNewPlanSwitch();
    }

    @Override
    public void destroy() {
        mDBException = false;
    }
}
