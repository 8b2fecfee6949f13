/*
 * Holds a response body as a String and serves it as text, as bytes or as a stream.
 */
package com.cynetia.solution.alc.upload.response;

import com.amap.network.api.http.response.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * 上传数据到 Native 网络请求的返回Body
 */

public class ALCUploadNativeResponseBody extends ResponseBody {

    private String mBody;

    public ALCUploadNativeResponseBody(String body) {
        mBody = body;
    }

    @Override
    public byte[] getByteData() {
        // Bytes use the platform default charset, and the body must be non-null for this method
        // and the stream method.
        return mBody.getBytes();
    }

    @Override
    public String getStringData() {
        return mBody;
    }

    @Override
    public InputStream getInputStreamData() {
        byte[] bytes = mBody.getBytes();
        // Each call builds a new stream over a fresh byte array, so the body can be read more than
        // once.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        return byteArrayInputStream;
    }

    @Override
    public long getContentLength() {
        return mBody.length();
    }

}
