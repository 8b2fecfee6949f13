package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * One HTTP exchange over HttpURLConnection, as HurlStack hands it over: the url, the method and
 * the settings (headers, body, timeout, retries) of a HttpRequestSettings. A failed try is repeated as
 * RetryPolicy allows.
 */
public class RequestConfig {
    public final String url;
    public final String method;
    public final HttpRequestSettings config;
    public String host;
    public ProgressListener progressListener;
    public String connectInfo;

    public RequestConfig(String url, String method, HttpRequestSettings config) {
        this.url = url;
        this.method = method;
        this.config = config;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public String getMethod() {
        return method;
    }

    public HttpRequestSettings getParams() {
        return config;
    }

    /** The server the last try reached and how many tries were made, e.g. "example.com:443,tries=1". */
    public String getConnectInfo() {
        return connectInfo;
    }

    public RawHttpResponse execute() throws Exception {
        RetryPolicy policy = new RetryPolicy(config.getRetryCount());
        int tries = 0;
        while (true) {
            tries++;
            try {
                return executeOnce(tries);
            } catch (Exception e) {
                if (!policy.shouldRetry(e, tries, this)) {
                    throw e;
                }
            }
        }
    }

    public final RawHttpResponse executeOnce(int tries) throws IOException {
        URL target = new URL(url);
        connectInfo = target.getHost() + ":" + (target.getPort() != -1 ? target.getPort() : target.getDefaultPort()) + ",tries=" + tries;
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        connection.setConnectTimeout(config.getTimeout());
        connection.setReadTimeout(config.getTimeout());
        connection.setRequestMethod(method);
        Map<String, String> headers = config.getParams();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (!TextUtils.isEmpty(host)) {
            connection.setRequestProperty("Host", host);
        }
        Parser parser = config.getParser();
        if (parser != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", parser.getContentType());
            long length = parser.getContentLength();
            if (length >= 0) {
                connection.setFixedLengthStreamingMode(length);
            } else {
                connection.setChunkedStreamingMode(0);
            }
            if (parser instanceof ItemListener && progressListener != null) {
                ((ItemListener) parser).onItem(progressListener);
            }
            OutputStream out = connection.getOutputStream();
            try {
                parser.writeTo(out);
            } finally {
                out.close();
            }
        }
        final int status = connection.getResponseCode();
        final Map<String, List<String>> responseHeaders = connection.getHeaderFields();
        final InputStream content = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        return new RawHttpResponse() {
            @Override
            public int getStatusCode() {
                return status;
            }

            @Override
            public Map<String, List<String>> getHeaders() {
                return responseHeaders;
            }

            @Override
            public InputStream getContent() {
                return content;
            }
        };
    }
}
