/*
 * Process-wide lazily created singleton for short-address transform requests. The two-argument
 * sendTransform overload supplies a newly constructed FalconAosConfig, and the config's headers
 * are added to the request. cancel forwards requests to AosService.
 */
package com.autonavi.minimap.shortaddress;

import com.amap.api.services.support.ShortAddressTransformRequest;
import com.amap.bundle.aosservice.AosService;
import com.amap.bundle.aosservice.request.AosRequest;
import com.amap.bundle.aosservice.response.AosByteResponse;
import com.amap.bundle.aosservice.response.AosResponseCallback;
import com.autonavi.minimap.falcon.base.FalconAosConfig;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * 短地址请求服务类
 */
@Keep
@KeepClassMembers
public class ShortAddressRequestHolder {

    /**
     * volatile makes the fully constructed instance visible to threads that pass the
     * unsynchronized null check.
     */
    private volatile static ShortAddressRequestHolder instance;

    public static ShortAddressRequestHolder getInstance() {
        if (instance == null) {
            synchronized (ShortAddressRequestHolder.class) {
                // Re-checked under the class lock so two threads racing past the first check
                // create only one instance.
                if (instance == null) {
                    instance = new ShortAddressRequestHolder();
                }
            }
        }
        return instance;
    }

    private ShortAddressRequestHolder() {
    }

    /**
     * 取消请求
     */
    public void cancel(AosRequest request) {
        // A null request is silently ignored.
        if (request != null) {
            AosService.getInstance().cancel(request);
        }
    }

    public void sendTransform(ShortAddressTransformRequest request, AosResponseCallback<AosByteResponse> callback) {
        // Callers without their own config get a freshly constructed default FalconAosConfig.
        this.sendTransform(request, new FalconAosConfig(), callback);
    }

    public void sendTransform(ShortAddressTransformRequest request, FalconAosConfig config, AosResponseCallback<AosByteResponse> callback) {
        // Headers from the config are added to the request itself, so the caller's request object
        // is changed.
        request.addHeaders(config.getHeaders());
        throw null;
    }
}
