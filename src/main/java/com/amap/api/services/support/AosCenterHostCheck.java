package com.amap.api.services.support;

import android.text.TextUtils;

import com.amap.AppInterfaces;
import com.amap.network.api.http.IHttpService;

/**
 * Whether the network service's host config names the aos centre host; without it requests fall
 * back to the host that the app config names.
 */
public final class AosCenterHostCheck {
    private AosCenterHostCheck() {
    }

    public static boolean hasAosCenterHost() {
        IHttpService httpService = AppInterfaces.getHttpService();
        return httpService != null && !TextUtils.isEmpty(httpService.getHost("aos.center"));
    }
}
