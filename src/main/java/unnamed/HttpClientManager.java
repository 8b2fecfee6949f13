package unnamed;

import com.amap.api.services.support.RawResponse;

/**
 * The SDK's shared HTTP client: requests that don't go out directly pass through here, one
 * client for the process.
 */
public final class HttpClientManager {

    private static volatile HttpClientManager instance;

    private HttpClientManager() {
    }

    public static HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    public static RawResponse execute(BaseHttpRequest request, boolean https) throws HttpRequestException {
        getInstance();
        return BaseNetworkClient.executeDirect(request, https);
    }
}
