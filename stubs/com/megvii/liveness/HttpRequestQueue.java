// Stand-in for the liveness-detection SDK's HttpRequestQueue (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class HttpRequestQueue {
    public java.lang.Object timeoutMs;
    private static final com.megvii.liveness.HttpRequestQueue INSTANCE = new com.megvii.liveness.HttpRequestQueue();
    public HttpRequestQueue() {
    }
    public static com.megvii.liveness.HttpRequestQueue getInstance(android.content.Context a0) {
        return INSTANCE;
    }
    /** No server answers here: the request fails at once through its error listener. */
    public void add(com.megvii.liveness.PrivateConfigRequest a0) {
        if (a0.errorListener != null && a0.errorListener.callback != null) {
            a0.errorListener.callback.onError(-1, new byte[0]);
        }
    }
}
