package unnamed;

import com.amap.api.services.support.RawResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownServiceException;
import java.util.Map;

/**
 * Sends a request of the SDK's network layer on the calling thread, over HttpURLConnection. A
 * status other than 200 and each kind of connection failure leave as an HttpRequestException whose
 * message tells them apart.
 */
public final class BaseNetworkClient {

    private BaseNetworkClient() {
    }

    public static RawResponse executeDirect(BaseHttpRequest request, boolean https) throws HttpRequestException {
        HttpURLConnection connection = null;
        try {
            String url = buildUrl(request.getURL(), request.getParams());
            if (https && url.startsWith("http://")) {
                url = "https://" + url.substring("http://".length());
            }
            URL target = new URL(url);
            connection = (HttpURLConnection) (request.getProxy() != null
                    ? target.openConnection(request.getProxy()) : target.openConnection());
            connection.setConnectTimeout(request.connectTimeout);
            connection.setReadTimeout(request.readTimeout);
            Map<String, String> headers = request.getRequestHead();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            byte[] body = request.getEntityBytes();
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new HttpRequestException("网络异常状态码：" + status, url);
            }
            return new RawResponse(status, connection.getHeaderFields(), readAll(connection.getInputStream()));
        } catch (ConnectException e) {
            throw new HttpRequestException("http连接失败 - ConnectionException", String.valueOf(e.getMessage()));
        } catch (SocketException e) {
            throw new HttpRequestException("socket 连接异常 - SocketException", String.valueOf(e.getMessage()));
        } catch (UnknownServiceException e) {
            throw new HttpRequestException("服务器连接失败 - UnknownServiceException", String.valueOf(e.getMessage()));
        } catch (IOException e) {
            throw new HttpRequestException("未知的错误", String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The parameters go into the url's query, after any query that it has already.
     */
    private static String buildUrl(String url, Map<String, String> params) throws UnsupportedEncodingException {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        boolean first = true;
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
