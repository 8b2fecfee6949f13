package com.amap.api.services.support;

import android.app.Application;

import com.amap.network.api.http.body.RequestBinaryBody;
import com.amap.network.api.http.body.RequestBody;
import com.amap.network.api.http.body.RequestFormBody;
import com.amap.network.api.http.body.RequestJsonBody;
import com.amap.network.api.http.request.HttpRequest;

import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

/**
 * The navigation SDK's plain request: sent to the host request's url (its query goes as the
 * query map), with its headers and its binary, form or JSON body.
 */
public final class CynetiaRequest extends CynetiaOriginalRequest {

    public CynetiaRequest(Application application, HttpRequest httpRequest) {
        super(application, httpRequest);
    }

    @Override
    public final void setupParams() {
        String url = request.getUrl();
        uri = url == null ? null : url.split("\\?")[0];
        if (url != null && url.contains("?")) {
            try {
                request.addQueries(ReportClient.parseQuery(url));
            } catch (URISyntaxException ignore) {
            }
        }
    }

    @Override
    public final byte[] buildEntityBytes() {
        RequestBody body = request.getBody();
        if (body instanceof RequestBinaryBody) {
            return ((RequestBinaryBody) body).getData();
        }
        if (body instanceof RequestFormBody) {
            return ShareNetUtils.formDataToBytes(((RequestFormBody) body).getParams());
        }
        if (body instanceof RequestJsonBody) {
            String json = ((RequestJsonBody) body).getJson();
            return json == null ? null : json.getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }
}
