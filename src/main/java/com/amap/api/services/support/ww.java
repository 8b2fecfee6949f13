package com.amap.api.services.support;

/**
 * Share statistics details under their short name.
 */
public final class ww extends LogRequest {
    public ww(String errorDesc, String entry, String type) {
        super(errorDesc, entry, type);
    }
}
