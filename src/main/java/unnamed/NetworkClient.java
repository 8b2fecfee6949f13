package unnamed;

import com.amap.api.services.support.RawResponse;
import com.amap.api.services.support.ShareNetUtils;

/**
 * The app's HTTP entry: requests are sent asynchronously through the OkHttp client and answered
 * on their listener; SDK requests can also be sent synchronously.
 */
public final class NetworkClient {

    public static NetworkClient instance;

    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    public <T extends ParsedHttpResponse> void send(NetworkClientRequest request, ResponseListener<T> listener) {
        NetworkOkHttpClient.getInstance().onSuccess(request, listener);
    }

    public void cancel(NetworkClientRequest request) {
        NetworkOkHttpClient.getInstance().onFailure2(request);
    }

    /**
     * Sends an SDK request on the calling thread.
     */
    public static RawResponse send(BaseHttpRequest request, boolean https) throws HttpRequestException {
        return ShareNetUtils.performRequest(request, https);
    }
}
