package com.amap.api.services.support;

/**
 * Share statistics details.
 */
public final class ShareStatsLogRequest extends LogRequest {
    public ShareStatsLogRequest(String errorDesc, String entry, String type) {
        super(errorDesc, entry, type);
    }
}
