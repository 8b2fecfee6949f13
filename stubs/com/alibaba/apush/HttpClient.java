// Stand-in for the push SDK's HttpClient (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.alibaba.apush;

public class HttpClient {
    public static int defaultInstance;
    public com.alibaba.apush.HttpClient.Dispatcher dispatcher;
    public HttpClient(java.lang.Object a0) {
    }
    public static interface HttpCallback {
    }
    public static class ResponseFuture {
        public ResponseFuture() {
        }
    }
    public static class Dispatcher {
        public Dispatcher() {
        }
        public java.lang.Object postDelayed(java.lang.Object a0, long a1) {
            return null;
        }
        public java.lang.Object postDelayed(java.lang.Object a0, int a1) {
            return null;
        }
    }
}
