package com.amap.network.api.http.body;

/**
 * Json text as the body.
 */
public class RequestJsonBody extends RequestBody {

    private final String json;

    public RequestJsonBody(String json) {
        super("application/json");
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    @Override
    public int getBodyType() {
        return BODY_TYPE_JSON;
    }
}
