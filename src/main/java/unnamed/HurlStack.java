/*
 * Runs a request synchronously through a RequestConfig. convertRequest copies the body, headers,
 * retry count and timeout into settings. performRequest sends it, records timing, retry count,
 * connection info, status code and a pass/fail result on request.state, and then wraps the raw
 * response. Progress goes through HurlProgressListener to the callback that was set; the callback
 * and the request are both held weakly, so this stack keeps neither alive.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.Map;

public class HurlStack implements BlockingNetwork, ListenerAware {

    public WeakReference<RequestProgressCallback> listenerRef = null;

    /**
     * A null listener is ignored and the previous one is kept. Listeners already created keep the
     * reference they were given, so a new listener only reaches later requests.
     */
    @Override
    public void setListener(RequestProgressCallback listener) {
        if (listener != null) {
            listenerRef = new WeakReference<>(listener);
        }
    }

    @Override
    public HttpStackResponse performRequest(final NetworkClientRequest request) throws Exception {
        HttpRequestSettings rc = convertRequest(request);
        String method = MethodNames.httpMethodName(request.getMethod());
        String url = request.getUrl();
        RequestConfig requestConfig = new RequestConfig(
                url,
                method,
                rc);
        String hostString = request.getHeaders().get("Host");
        requestConfig.setHost(hostString);
        requestConfig.setProgressListener(new HurlProgressListener(request, listenerRef));

        if (NetworkLog.isLoggable(3)) {
            NetworkLog.debug("ANet-HurlNetworkImpl", "send hurl, url:" + url
                    + ", method:" + method
                    + ", headers:" + rc.getParams().toString());
        }

        // sendStartTime is taken before execute, and responseTime is set only on success.
        request.state.sendStartTime = System.currentTimeMillis();
        RawHttpResponse response = null;
        try {
            response = requestConfig.execute();
        } catch (Exception e) {
            // The failure path records the same retry count and connection info before rethrowing,
            // so request.state is filled either way.
            request.state.retryTimes = request.getRetryCount();
            request.state.connectInfo = requestConfig.getConnectInfo();
            throw e;
        }
        request.state.retryTimes = request.getRetryCount();
        request.state.connectInfo = requestConfig.getConnectInfo();
        request.state.responseTime = System.currentTimeMillis();

        int reqStatus;
        int resCode = response.getStatusCode();
        request.state.statusCode = resCode;
        // Codes 200 to 399, plus the one code equal to ConfigConstants.frameSize, count as
        // success; for example 302 gives channelCount, while 404 or 500 gives reserved.
        if ((resCode >= HttpURLConnection.HTTP_OK && resCode < 400)
                || resCode == ConfigConstants.frameSize) {
            reqStatus = ConfigConstants.channelCount;
        } else {
            reqStatus = ConfigConstants.reserved;
        }

        request.state.resultStatus = reqStatus;
        return new HttpResponseImpl(response);
    }

    public static HttpRequestSettings convertRequest(NetworkClientRequest req) {
        HttpRequestSettings rc = new HttpRequestSettings();
        // 1 为 POST 请求，此时才携带请求体
        if (req.getMethod() == 1) {
            // File entries take precedence over a form body; a FormPostRequest with a null body is
            // sent without one.
            if (req instanceof FileEntryStore) {
                rc.initParser(((FileEntryStore) req).getEntries());
            } else if (req instanceof FormPostRequest) {
                if (((FormPostRequest) req).getBody() != null) {
                    rc.setInputStream(new ByteArrayInputStream(((FormPostRequest) req).getBody()),
                            ((FormPostRequest) req).getContentType());
                }
            }
        }
        // Headers, retry count and timeout are copied for every method, not only POST.
        Map<String, String> headers = req.getHeaders();
        rc.setParams(headers);
        rc.setRetryCount(req.getRetryCount());
        rc.setTimeout(req.getTimeout());
        return rc;
    }

    public static class HurlProgressListener implements ProgressListener {
        public WeakReference<NetworkClientRequest> requestRef;
        public WeakReference<RequestProgressCallback> listenerRef;

        @Override
        public void onProgress(long progress, long totalSize) {
            // Progress is dropped once either the request or the callback has been collected, or
            // when no callback was ever set.
            NetworkClientRequest request = requestRef.get();
            RequestProgressCallback progressCallback3 = listenerRef == null ? null : listenerRef.get();
            if (request != null && progressCallback3 != null) {
                progressCallback3.onProgress(request, progress, totalSize);
            }
        }

        public HurlProgressListener(NetworkClientRequest request, WeakReference<RequestProgressCallback> listenerRef) {
            requestRef = new WeakReference<>(request);
            this.listenerRef = listenerRef;
        }
    }
}
