package com.autonavi.minimap.bundle.share.entity;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdevia.global.AMapAppGlobal;

import unnamed.AppContextProvider;
import unnamed.DeviceUtils;
import unnamed.ServiceLookup;

/**
 * Whether WeChat is installed, and opening it, through the WeChat SDK with the app's WeChat id.
 */
public final class WxAppHelper {
    private WxAppHelper() {
    }

    public static boolean isInstalled() {
        return DeviceUtils.isWeChatInstalled();
    }

    /** Opens WeChat; false when it is not installed or could not be opened. */
    public static boolean open() {
        String wechatId = ((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class))
                .getAppContext().getConfig().getString("wetchatId");
        return WXAPIFactory.createWXAPI(AMapAppGlobal.getApplication(), wechatId).openWXApp();
    }
}
