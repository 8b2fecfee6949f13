package com.amap.api.services.support;

/**
 * Share statistics details under their short name.
 */
public final class ShareStatsLogRequest extends LogRequest {
    public ShareStatsLogRequest(String errorDesc, String entry, String type) {
        super(errorDesc, entry, type);
    }
}
