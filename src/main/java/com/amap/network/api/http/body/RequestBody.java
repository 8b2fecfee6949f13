package com.amap.network.api.http.body;

/**
 * The body of a request, of one of the BODY_TYPE_* kinds, with its content type.
 */
public abstract class RequestBody {

    public static final int BODY_TYPE_BINARY = 1;
    public static final int BODY_TYPE_FORM = 2;
    public static final int BODY_TYPE_JSON = 3;
    public static final int BODY_TYPE_STREAM = 4;

    protected String contentType;

    protected RequestBody(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public abstract int getBodyType();
}
