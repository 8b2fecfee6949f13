package com.autonavi.core.network.inter.request;

/**
 * A POST request of the network core: the request with the body that is sent.
 */
public class PostRequest extends HttpRequest {
    private byte[] body;

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
