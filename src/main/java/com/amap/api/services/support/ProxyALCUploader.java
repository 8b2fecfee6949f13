/*
 * A process-wide uploader, held as a singleton, that forwards every request to a pluggable
 * delegate.
 */
package com.amap.api.services.support;

import com.amap.network.api.http.callback.Callback;
import com.amap.network.api.http.exception.NetworkException;
import com.amap.network.api.http.request.HttpRequest;
import com.cynetia.log.net.IALCUploader;

public final class ProxyALCUploader implements IALCUploader {
    // The real uploader, plugged in by the log setup (AlcUploadProxyHolder.Holder.INSTANCE.delegate).
    public IALCUploader delegate;

    public static final class SingletonHolder {
        public static final ProxyALCUploader INSTANCE = new ProxyALCUploader();
    }

    @Override // com.cynetia.log.net.IALCUploader
    public final void sendRequest(HttpRequest httpRequest, Callback callback) {
        IALCUploader iALCUploader = this.delegate;
        if (iALCUploader != null) {
            iALCUploader.sendRequest(httpRequest, callback);
        } else {
            // With no delegate set, the request is never sent. Instead the callback gets onFailure
            // with a null first argument and a NetworkException with code 1.
            callback.onFailure(null, new NetworkException(1, "mALCUploader is null"));
        }
    }
}
