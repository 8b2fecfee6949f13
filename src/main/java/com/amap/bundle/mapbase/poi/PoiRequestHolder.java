/*
 * Sends POI code-point and POI detail requests through the shared AosService and cancels them,
 * from one lazily created instance. Both send paths copy an optional FalconAosConfig's headers,
 * timeout and retry count onto the request, finalise it, then dispatch it with the caller's
 * callback wrapped in a FalconAosResponseCallback that carries the config's work thread when one
 * is given. The two-argument overloads supply a fresh default config.
 */
package com.amap.bundle.mapbase.poi;

import com.amap.api.services.support.PoiCodepointRequestBase;
import com.amap.api.services.a.PoiDetailRequest;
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
public class PoiRequestHolder {
    /**
     * Volatile so the unlocked read in getInstance cannot observe a half-built instance.
     */
    private static volatile PoiRequestHolder instance;

    public static PoiRequestHolder getInstance() {
        if (instance == null) {
            synchronized (PoiRequestHolder.class) {
                if (instance == null) {
                    instance = new PoiRequestHolder();
                }
            }
        }
        return instance;
    }

    public void cancel(AosRequest request) {
        // Null is ignored, so cancelling a request that was never created does nothing.
        if (request != null) {
            AosService.getInstance().cancel(request);
        }
    }

    public void sendCodePoint(PoiCodepointRequestBase request, AosResponseCallback<AosByteResponse> callback) {
        sendCodePoint(request, new FalconAosConfig(), callback);
    }

    public void sendDetailMps(PoiDetailRequest request, AosResponseCallback<AosByteResponse> callback) {
        sendDetailMps(request, new FalconAosConfig(), callback);
    }

    public void sendCodePoint(PoiCodepointRequestBase request, FalconAosConfig config,
                              AosResponseCallback<AosByteResponse> callback) {
        if (config != null) {
            request.addHeaders(config.getHeaders());
            request.setTimeout(config.getTimeout());
            request.setRetryTimes(config.getRetryTimes());
        }
        // Runs after the config overrides so they are in place before dispatch; a null config
        // sends the request with its existing settings.
        request.prepareRequest();

        if (config != null) {
            AosService.getInstance().sendAos(request,
                    new FalconAosResponseCallback(config.getWorkThread(), callback));
        } else {
            AosService.getInstance().sendAos(request,
                    new FalconAosResponseCallback(callback));
        }
    }

    /**
     * Same steps as sendCodePoint for a PoiDetailRequest request; keep the two in step when changing either.
     */
    public void sendDetailMps(PoiDetailRequest request, FalconAosConfig config,
                              AosResponseCallback<AosByteResponse> callback) {
        if (config != null) {
            request.addHeaders(config.getHeaders());
            request.setTimeout(config.getTimeout());
            request.setRetryTimes(config.getRetryTimes());
        }
        // This request type is finalised with buildParams rather than prepareRequest, still after
        // the config overrides are applied.
        request.buildParams();
        if (config != null) {
            AosService.getInstance().sendAos(request,
                    new FalconAosResponseCallback(config.getWorkThread(), callback));
        } else {
            AosService.getInstance().sendAos(request,
                    new FalconAosResponseCallback(callback));
        }
    }

    /**
     * Private so instances come only from getInstance.
     */
    private PoiRequestHolder() {
    }
}
