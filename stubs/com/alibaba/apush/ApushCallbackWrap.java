// Stand-in for the push client SDK's ApushCallbackWrap (not to be had here): the token and event
// callback registered for one topic.
package com.alibaba.apush;

public class ApushCallbackWrap {
    private final String token;
    private final ApushEventCallback eventCallback;

    public ApushCallbackWrap(String token, ApushEventCallback eventCallback) {
        this.token = token;
        this.eventCallback = eventCallback;
    }

    public ApushEventCallback getEventCallback() {
        return eventCallback;
    }

    public String getToken() {
        return token;
    }
}
