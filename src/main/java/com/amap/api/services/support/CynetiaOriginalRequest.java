/*
 * Adapts an HttpRequest into a NaviBaseRequest. The constructor copies the method and timeout into
 * the base request, lets the subclass fill in parameters through setupParams, and then switches to
 * HTTPS when the resulting uri asks for it. Query and header maps are handed out as fresh copies.
 * The body comes from the subclass's buildEntityBytes, and each response is wrapped in an
 * HttpResponseAdapter.
 */
package com.amap.api.services.support;

import android.app.Application;
import android.text.TextUtils;

import com.amap.network.api.http.request.HttpRequest;
import com.cynetia.navisdk.slog.SNetLog;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseHttpRequest;

public abstract class CynetiaOriginalRequest extends NaviBaseRequest {
    public final HashMap extraHeaders;
    public final HttpRequest request;
    /**
     * Null until a subclass assigns it, normally in setupParams; read by applyHttpsProtocol and
     * getUri.
     */
    public String uri;

    public abstract byte[] buildEntityBytes();

    public abstract void setupParams();

    public CynetiaOriginalRequest(Application application, HttpRequest httpRequest) {
        super(application);
        this.request = httpRequest;
        this.extraHeaders = new HashMap();
        // Order matters here. buildNetSetting reads request, so it follows the assignment, and
        // applyHttpsProtocol reads uri, so it must follow setupParams. setupParams runs before any
        // subclass field initializers, which Java executes only after this constructor returns.
        buildNetSetting();
        setupParams();
        applyHttpsProtocol();
    }

    @Override
    public final Object parseResponse(RawResponse rawResponse) {
        return new HttpResponseAdapter(rawResponse);
    }

    @Override
    public final byte[] getEntityBytes() {
        return buildEntityBytes();
    }

    public Map<String, String> getQueryStringMap() {
        HashMap hashMap = new HashMap();
        if (!(this.request.getQueries() == null || this.request.getQueries().isEmpty())) {
            StringBuilder sb = new StringBuilder();
            sb.append("getQueryStringMap:");
            sb.append(this.request.getQueries());
            SNetLog.d("shareNet", "CynetiaNaviBaseRequest", "getQueryStringMap", sb.toString());
            hashMap.putAll(this.request.getQueries());
        }
        return hashMap;
    }

    public Map<String, String> getRequestHead() {
        HashMap hashMap = new HashMap();
        Map headers = this.request.getHeaders();
        if (headers != null && !headers.isEmpty()) {
            hashMap.putAll(this.request.getHeaders());
        }
        // The internal request-type header is removed from the copy only, so the request's own
        // header map keeps it.
        hashMap.remove("cynetia-req-type");
        return hashMap;
    }

    public final void applyHttpsProtocol() {
        // Matches the substring anywhere in uri, and only ever switches to HTTPS, never back.
        if (!TextUtils.isEmpty(this.uri) && this.uri.contains("https")) {
            setHttpProtocol(BaseHttpRequest.HttpProtocol.HTTPS);
        }
    }

    public final void buildNetSetting() {
        int method = this.request.getMethod();
        this.isPost = method == HttpRequest.METHOD_POST;
        StringBuilder sb = new StringBuilder();
        sb.append("buildNetSetting : method = ");
        sb.append(method);
        SNetLog.d("shareNet", "CynetiaOriginalRequest", "buildNetSetting", sb.toString());
        // Seconds become milliseconds with the fraction truncated, e.g. 2.5 gives 2500; zero or a
        // negative value leaves the base timeout as it is.
        if (this.request.getTimeoutSeconds() > 0.0d) {
            setConnectionTimeout((int) (this.request.getTimeoutSeconds() * 1000.0d));
        }
    }

    @Override
    public final String getUri() {
        return this.uri;
    }
}
