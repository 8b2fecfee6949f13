/*
 * An HTTP response typed by its parsed result T. It gives the status, headers, content length, TTL
 * and originating request, and the body as cached bytes, raw bytes, a string or a stream, with
 * each body accessor marked nullable.
 */
package com.autonavi.bundle.anet.api;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public interface IHttpResponse<T> {
    @Nullable
    byte[] getCacheByteData();

    long getContentLength();

    String getHeader(String name);

    Map<String, List<String>> getHeaders();

    IHttpRequest getIRequest();

    @Nullable
    InputStream getBodyInputStream();

    @Nullable
    byte[] getResponseBodyData();

    @Nullable
    String getResponseBodyString();

    @Nullable
    T getResult();

    int getStatusCode();

    long getTtl();

    void parse();
}
