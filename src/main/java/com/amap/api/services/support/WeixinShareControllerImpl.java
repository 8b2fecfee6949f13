/*
 * Implements the share controller's app checks by delegating to WxAppHelper, and makes sure the
 * SharedInstance singleton exists before opening the app.
 */
package com.amap.api.services.support;

import com.autonavi.minimap.bundle.share.api.IWeixinShareController;
import com.autonavi.minimap.bundle.share.entity.WxAppHelper;

public final class WeixinShareControllerImpl implements IWeixinShareController {
    @Override
    public final boolean isWXAppInstalled() {
        return WxAppHelper.isInstalled();
    }

    @Override
    public final boolean openWxApp() {
        if (SharedInstance.instance == null) {
            SharedInstance.instance = new SharedInstance();
        }
        SharedInstance.instance.getClass();
        return WxAppHelper.open();
    }
}
