package com.amap.bundle.aosservice.response;

import java.nio.charset.StandardCharsets;

/**
 * An AOS answer read as UTF-8 text.
 */
public class AosStringResponse extends AosResponse<String> {
    @Override
    public String getResult() {
        return body == null ? null : new String(body, StandardCharsets.UTF_8);
    }
}
