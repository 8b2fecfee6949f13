/*
 * Sends a share request through the base request class using an AosRequest. setupParams builds the
 * target uri from the request's url, host key and path. buildEntityBytes supplies the body, and
 * IPv6 is switched off for this request.
 */
package com.amap.api.services.a;

import android.app.Application;

import com.amap.network.api.http.body.RequestBinaryBody;
import com.amap.network.api.http.body.RequestBody;
import com.amap.network.api.http.request.AosRequest;
import com.amap.network.api.http.request.HttpRequest;
import com.amap.api.services.support.CynetiaOriginalRequest;
import com.amap.api.services.support.ShareNetUtils;
import com.cynetia.navisdk.slog.SNetLog;

public final class ShareAosRequest extends CynetiaOriginalRequest {
    public ShareAosRequest(Application application, HttpRequest request) {
        super(application, request);
    }

    @Override
    public final void setupParams() {
        // The cast is unchecked, so this class must only wrap AosRequest instances.
        AosRequest aosRequest = (AosRequest) this.request;
        this.uri = ShareNetUtils.buildUrl(aosRequest.getUrl(), aosRequest.getHostKey(), aosRequest.getPath());
    }

    @Override
    public final byte[] buildEntityBytes() {
        byte[] bytes = null;
        RequestBody body = this.request.getBody();
        if (body == null) {
            // No body yields null bytes.
            return bytes;
        }
        // The body type is logged before the type check, so non-binary bodies are logged too.
        SNetLog.d("shareNet", "CynetiaOriginalRequest", "getBody", "CynetiaOriginalRequest : requestBody = " + body.getBodyType());
        if ((body instanceof RequestBinaryBody)) {
            // Only a RequestBinaryBody contributes bytes; any other body type also yields null.
            bytes = ((RequestBinaryBody) body).getData();
        }
        return bytes;
    }

    @Override
    public final boolean isSupportIPV6() {
        return false;
    }
}
