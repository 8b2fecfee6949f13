/*
 * Implements the cynetia network interface on the app's HTTP stack. sendHttp queues doRequest on a
 * shared pool, and doRequest picks one of three request paths from header values. It then reports
 * the outcome through the callback: success with the body text, or failure with a status code.
 */
package com.amap.api.services.support;

import com.amap.network.api.http.body.RequestBinaryBody;
import com.amap.network.api.http.exception.NetworkException;
import com.amap.network.api.http.request.HttpRequest;
import com.amap.network.api.http.response.Response;
import com.autonavi.jni.startup.lite.ModuleService;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.ThreadPoolExecutorUtil;
import com.cynetia.solution.service.interfaces.ICynetiaNet;
import com.cynetia.solution.service.interfaces.ICynetiaNetCallback;

import java.util.Map;

/**
 * Bridges the cynetia network interface onto the app's HTTP stack; each call runs off the
 * caller's thread.
 */
public final class CynetiaNetImpl implements ICynetiaNet {

    /**
     * Returns immediately; the callback is invoked later on a pool thread.
     */
    @Override
    public void sendHttp(final boolean isPost, final String url, final Map<String, String> header, final Map<String, String> param, final String body, final ICynetiaNetCallback iCynetiaNetCallback) {
        ThreadPoolExecutorUtil.getInstance().execute(() ->
                doRequest(header, url, isPost, param, body, iCynetiaNetCallback)
        );
    }

    /**
     * Request type "5" takes the shared-network path; every other type chooses a form-encoded or
     * JSON request from the Content-Type header. A null header map means neither special case
     * applies.
     */
    public static void doRequest(Map<String, String> header, String url, boolean isPost, Map<String, String> param, String body, ICynetiaNetCallback iCynetiaNetCallback) {
        try {
            Response response = null;

            String reqType = null;
            if (header != null) {
                reqType = header.get("cynetia-req-type");
            }

            if ("5".equals(reqType)) {
                HttpRequest httpRequest = new HttpRequest();
                httpRequest.setUrl(url);
                httpRequest.setMethod(isPost ? HttpRequest.METHOD_POST : HttpRequest.METHOD_GET);
                httpRequest.addHeaders(header);
                httpRequest.addQueries(param);
                // The body string is sent as bytes in the platform default charset, labelled
                // application/json.
                httpRequest.setBody(new RequestBinaryBody("application/json", body.getBytes()));
                CynetiaShareNetRequest request = new CynetiaShareNetRequest(AdapterEnv.getApplication(), httpRequest);
                RawResponse rawResponse = ShareNetUtils.requestData(request.context, request, request.post);
                // A null raw response is logged with code -10002 and leaves response null, which
                // is reported as a 404 failure below.
                if (rawResponse == null) {
                    request.logResult(false, "response is null", -10002, "");
                } else {
                    // The csid from the response is stored on the request and reused as the trace
                    // id in the success log.
                    String traceId = request.csid = rawResponse.csid;
                    request.gsid = rawResponse.gsid;
                    request.logResult(true, "success", 10000, traceId);
                    response = new RawResponseAdapter(rawResponse);
                }
            } else {
                String contentType = null;
                if (header != null) {
                    contentType = header.get("Content-Type");
                }
                if ("application/x-www-form-urlencoded".equals(contentType)) {
                    response = (Response) new FormEncodedRequest(AdapterEnv.getApplication(), isPost, url, param, body).getData();
                } else {
                    response = (Response) new JsonRequest(AdapterEnv.getApplication(), isPost, url, param, header, body).getData();
                }
            }

            // A missing response is reported as status 404 with code "-1".
            if (response == null) {
                iCynetiaNetCallback.onFailure(404, "-1", "response is null");
                return;
            }

            // A missing body reports the response's own status code instead of 404.
            if (response.getBody() == null || response.getBody().getByteData() == null) {
                iCynetiaNetCallback.onFailure(response.getStatusCode(), "-1", "body is null");
            } else {
                String resp = null;
                if ("8".equals(reqType)) {
                    // type 8 bodies are decoded by the native module
                    byte[] encryptData = response.getBody().getByteData();
                    resp = ModuleService.getWorkOrRidePathInfo(4, encryptData, encryptData.length);
                } else {
                    resp = new String(response.getBody().getByteData());
                }
                // Success is always reported with 200, whatever status code the response carried.
                iCynetiaNetCallback.onSuccess(200, resp);
            }
        } catch (NetworkException e) {
            iCynetiaNetCallback.onFailure(e.getStatusCode(), e.getCode() + "", e.getMessage());
        }
    }
}
