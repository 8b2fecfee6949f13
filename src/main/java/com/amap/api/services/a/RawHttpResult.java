package com.amap.api.services.a;

import java.util.List;
import java.util.Map;

/**
 * A raw HTTP response as the transport hands it over: the body bytes and the header map.
 */
public final class RawHttpResult {
    public byte[] body;
    public Map<String, List<String>> headers;
}
