package com.amap.network.api.http.body;

/**
 * A file streamed as the body.
 */
public class RequestStreamBody extends RequestBody {

    private final String filePath;

    public RequestStreamBody(String contentType, String filePath) {
        super(contentType);
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public int getBodyType() {
        return BODY_TYPE_STREAM;
    }
}
