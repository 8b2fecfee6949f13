/*
 * GET request for a caller-given URI that wraps the downloaded bytes as an ImageResult stream with
 * their length. It adds no query parameters and reports no IPv6 support.
 */
package com.amap.api.services.support;

import android.app.Application;

import com.cynetia.navisdk.slog.SNetLog;

import java.io.ByteArrayInputStream;
import java.util.Map;

import unnamed.ImageDownloader.ImageResult;

public final class ShareDownloadRequest extends NaviBaseRequest {

    public final String uri;
    
    public ShareDownloadRequest(Application application, String uri) {
        super(application);
        this.uri = uri;
        isPost = false;
    }

    @Override
    public final String getUri() {
        return uri;
    }

    @Override
    public final Map<String, String> getQueryStringMap() {
        return null;
    }

    @Override
    public final Object parseResponse(RawResponse response) {
        // A response with no body yields null instead of an ImageResult, so callers must check for
        // null.
        if (response.data == null) {
            return null;
        }
        // The length is the whole byte array, e.g. 2048 received bytes give contentLength 2048,
        // and it is logged with the URI before wrapping.
        long contentLength = response.data.length;
        ByteArrayInputStream stream = new ByteArrayInputStream(response.data);
        SNetLog.i("shareNet", "ShareDownloadRequest", "parseResponse", "contentLength:" + contentLength + ",url:" + uri);
        return new ImageResult(stream, contentLength);
    }

    @Override
    public final boolean isSupportIPV6() {
        return false;
    }
}
