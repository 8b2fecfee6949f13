// Stand-in for the liveness-detection SDK's HttpRequestQueue (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class HttpRequestQueue {
    public java.lang.Object timeoutMs;
    public HttpRequestQueue() {
    }
    public static com.megvii.liveness.HttpRequestQueue getInstance(android.content.Context a0) {
        return null;
    }
    public void add(com.megvii.liveness.PrivateConfigRequest a0) {
    }
}
