/*
 * Callback for timestamped NMEA sentences; LocationNmeaTypeDetector implements it.
 */
package com.amap.location.sdkh.environment.gnss;

public interface AmapNmeaListener {
    void onNmeaReceived(long j, String nmeaString);
}
