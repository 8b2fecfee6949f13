/*
 * Wraps a status code and a string body received from native code as a Response, so callers of the
 * network response API can read them. No headers are kept, so both header methods return null.
 */
package com.cynetia.solution.alc.upload.response;

import com.amap.network.api.http.response.Response;
import com.amap.network.api.http.response.ResponseBody;

import java.util.List;
import java.util.Map;

/**
 * 上传数据到 Native 网络请求的返回
 */
public class ALCUploadNativeResponse extends Response {

    private final ALCUploadNativeResponseBody mBody;
    private final int mStatusCode;

    public ALCUploadNativeResponse(int code, String content) {
        this.mStatusCode = code;
        // The body is wrapped once here, so getBody returns the same object on every call.
        this.mBody = new ALCUploadNativeResponseBody(content);
    }

    @Override
    public ResponseBody getBody() {
        return mBody;
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        return null;
    }

    @Override
    public String getHeader(String key) {
        return null;
    }

}
