/*
 * Builds and dispatches user-device requests through the shared AosService, and cancels them, from
 * one lazily created instance. A send copies headers, timeout and retry count from a
 * FalconAosConfig onto the request, prepares it, then passes it to AosService with the caller's
 * callback wrapped in a FalconAosResponseCallback.
 */
package com.amap.bundle.mapbase.auth;

import com.amap.api.services.support.UserDeviceRequestBase;
import com.amap.bundle.aosservice.AosService;
import com.amap.bundle.aosservice.request.AosRequest;
import com.amap.bundle.aosservice.response.AosByteResponse;
import com.amap.bundle.aosservice.response.AosResponseCallback;
import com.autonavi.minimap.falcon.base.FalconAosConfig;
import com.autonavi.minimap.falcon.base.FalconAosResponseCallback;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public class AuthRequestHolder {
    /**
     * Volatile so the unlocked first check in getInstance never sees a partly constructed object.
     */
    private static volatile AuthRequestHolder instance;

    public static AuthRequestHolder getInstance() {
        if (instance == null) {
            synchronized (AuthRequestHolder.class) {
                if (instance == null) {
                    instance = new AuthRequestHolder();
                }
            }
        }
        return instance;
    }

    public void cancel(AosRequest request) {
        if (request != null) {
            AosService.getInstance().cancel(request);
        }
    }

    public void sendUserDevice(UserDeviceRequestBase request, AosResponseCallback<AosByteResponse> callback) {
        // Passes a new default config, so this path always takes the config branches.
        sendUserDevice(request, new FalconAosConfig(), callback);
    }

    public void sendUserDevice(UserDeviceRequestBase request, FalconAosConfig config,
                               AosResponseCallback<AosByteResponse> callback) {
        if (config != null) {
            request.addHeaders(config.getHeaders());
            request.setTimeout(config.getTimeout());
            request.setRetryTimes(config.getRetryTimes());
        }
        request.prepareRequest();
        // With a null config the request goes out with its existing settings, and the wrapper is
        // built without a work thread.
        if (config != null) {
            AosService.getInstance().sendAos(request,
                    new FalconAosResponseCallback(config.getWorkThread(), callback));
        } else {
            AosService.getInstance().sendAos(request,
                    new FalconAosResponseCallback(callback));
        }
    }

    private AuthRequestHolder() {
    }
}
