package unnamed;

import java.net.Proxy;

/**
 * A request of the SDK's network layer as it is sent: besides its url, parameters and headers, the
 * protocol it goes over, the proxy it goes through and the body it posts (none sends a GET).
 */
public abstract class BaseHttpRequest extends HttpRequest {

    public enum HttpProtocol {
        HTTP, HTTPS
    }

    public HttpProtocol httpProtocol = HttpProtocol.HTTP;

    public Proxy proxy;

    public int connectTimeout = 20 * 1000;

    public int readTimeout = 20 * 1000;

    public void setHttpProtocol(HttpProtocol httpProtocol) {
        this.httpProtocol = httpProtocol;
    }

    public boolean isHttps() {
        return httpProtocol == HttpProtocol.HTTPS;
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    public Proxy getProxy() {
        return proxy;
    }

    /**
     * The body to post; null sends the request as a GET.
     */
    public byte[] getEntityBytes() {
        return null;
    }
}
