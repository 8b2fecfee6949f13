package com.amap.api.services.support;

/**
 * Replayed signal health record over a start-end time range, tagged "SH": the signal type and
 * its error, satellite, authorization and status codes.
 */
public final class SignalRecord extends LocationSource {
    public int type;
    public int errorCode;
    public int satelliteCode;
    public int authorizationCode;
    public int statusCode;

    public SignalRecord(long start, long end) {
        super(start, end, "SH");
    }
}
