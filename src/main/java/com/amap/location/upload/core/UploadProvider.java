package com.amap.location.upload.core;

import org.json.JSONObject;

/**
 * A source of data that the upload manager sends: where to, what (null: nothing now), and what
 * the server answered.
 */
public interface UploadProvider {
    String getUrl();

    byte[] getBody();

    void onResponse(JSONObject response);
}
