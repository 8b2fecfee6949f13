package com.amap.api.services.support;

/**
 * The latest design token asked for under one theme colour: its id and icon width.
 */
public final class TokenRequest {
    public final String id;
    public final int iconWidth;

    public TokenRequest(String id, int iconWidth) {
        this.id = id;
        this.iconWidth = iconWidth;
    }
}
