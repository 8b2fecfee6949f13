package com.amap.network.api;

import androidx.annotation.Keep;

import com.amap.network.api.accs.IACCSService;
import com.amap.network.api.http.IHttpService;
import com.amap.network.api.oss.IOSSService;
import com.amap.network.api.support.reachability.INetworkReachability;

import proguard.annotation.KeepClassMembers;

import unnamed.CookieManager;
import unnamed.NetworkQuality;

/**
 * Names are kept so implementations can be found and called by name after shrinking. Each getter
 * hands out one sub-service of the network layer.
 */
@Keep
@KeepClassMembers
public interface INetworkService {
    /**
     * Get the provider instance of ACCS
     */
    IACCSService getACCSService();

    /**
     * Get the Cookie management instance.
     *
     * @return Cookie management
     */
    CookieManager getCookieManager();

    /**
     * Get HTTP Service provider instance
     */
    IHttpService getHttpService();

    /**
     * Get Network Quality subscribe instance
     */
    NetworkQuality getNetworkQuality();

    /**
     * Get the Network Reachability subscribe instance
     */
    INetworkReachability getNetworkReachability();

    /**
     * Get the provider instance of OSS
     */
    IOSSService getOSSService();
}
