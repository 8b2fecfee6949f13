/*
 * Holds the fields of one GSV satellites-in-view record, passing its two long values and the "GSV"
 * tag to LocationSource.
 */
package com.amap.api.services.support;

public final class GsvSentence extends LocationSource {

    public int totalMessages;
    public int messageNumber;
    public String prn;
    public String elevation;
    public String azimuth;
    public String snr;

    public GsvSentence(long j, long j2) {
        super(j, j2, "GSV");
    }
}
