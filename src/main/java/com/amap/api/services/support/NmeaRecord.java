package com.amap.api.services.support;

/**
 * Replayed NMEA sentence, tagged "NMA".
 */
public final class NmeaRecord extends LocationSource {
    public String nmea;

    public NmeaRecord(long sourceTickTime, long localTickTime) {
        super(sourceTickTime, localTickTime, "NMA");
    }
}
