package com.autonavi.core.network.inter.dependence;

import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * The transport's response under an HttpResponse: status, headers and the body stream.
 */
public interface INetResponse {

    @Nullable
    String getHeader(String name);

    Map<String, List<String>> getHeaders();

    int getStatusCode();

    InputStream getBodyInputStream();

    long getContentLength();
}
