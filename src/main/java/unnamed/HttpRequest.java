package unnamed;

import java.util.Map;

/**
 * A request of the SDK's network layer: the url, query parameters and headers it is sent with.
 */
public abstract class HttpRequest {

    public abstract String getURL();

    public abstract Map<String, String> getParams();

    public abstract Map<String, String> getRequestHead();

    /**
     * Whether the request may go over IPv6.
     */
    public boolean isSupportIPV6() {
        return false;
    }
}
