/*
 * Serves as the single INetworkService entry point for the network layer's services. The HTTP and
 * reachability services are created lazily, at most once per class loader, using double-checked
 * locking on the class object over volatile static fields. Cookies, network quality and OSS come
 * from holder classes. ACCS returns the NonACCSService singleton.
 */
package com.amap.network.share.base;

import androidx.annotation.Keep;

import com.amap.api.services.support.CynetiaHttpServiceImpl;
import com.amap.api.services.support.CookieManagerHolder;
import com.amap.api.services.support.NetworkQualityHolder;
import com.amap.api.services.support.OssServiceHolder;
import com.amap.network.api.INetworkService;
import com.amap.network.api.accs.IACCSService;
import com.amap.network.api.accs.NonACCSService;
import com.amap.network.api.http.IHttpService;
import com.amap.network.api.oss.IOSSService;
import com.amap.network.api.support.reachability.INetworkReachability;
import com.amap.network.api.support.reachability.NetworkReachability;

import proguard.annotation.KeepClassMembers;

import unnamed.CookieManager;
import unnamed.NetworkQuality;

@Keep
@KeepClassMembers
public class CynetiaNetworkService implements INetworkService {
    /**
     * Being volatile lets threads that read the field outside the lock see a fully constructed
     * instance.
     */
    private static volatile IHttpService sHttpService;
    private static volatile INetworkReachability sNetworkReachability;

    @Override
    public IACCSService getACCSService() {
        return NonACCSService.getInstance();
    }

    @Override
    public CookieManager getCookieManager() {
        return CookieManagerHolder.Holder.INSTANCE;
    }

    @Override
    public IHttpService getHttpService() {
        // The outer check avoids locking once the instance exists. The inner check, made under the
        // lock, stops two racing threads from each creating one.
        if (null == sHttpService) {
            synchronized (CynetiaNetworkService.class) {
                if (null == sHttpService) {
                    sHttpService = new CynetiaHttpServiceImpl();
                }
            }
        }

        return sHttpService;
    }

    @Override
    public NetworkQuality getNetworkQuality() {
        return NetworkQualityHolder.Holder.quality;
    }

    @Override
    public INetworkReachability getNetworkReachability() {
        // Same pattern, sharing the class lock with getHttpService, so the two first-time
        // creations never run at the same time.
        if (null == sNetworkReachability) {
            synchronized (CynetiaNetworkService.class) {
                if (null == sNetworkReachability) {
                    sNetworkReachability = new NetworkReachability();
                }
            }
        }

        return sNetworkReachability;
    }

    @Override
    public IOSSService getOSSService() {
        return OssServiceHolder.Holder.INSTANCE;
    }
}
