/*
 * A LocationSource tagged "NPO" for a start-to-end time span, carrying an encoded payload and a
 * timestamp.
 */
package com.amap.api.services.support;

public final class NpoRequest extends LocationSource {
    public String encoding;
    public byte[] payload;
    public long timestamp;

    public NpoRequest(long startTime, long endTime) {
        super(startTime, endTime, "NPO");
    }
}
