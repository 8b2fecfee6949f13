package com.amap.location.support.rtk;

/**
 * Told when a new satellite ephemeris file is at hand: its path and a short description of it.
 */
public interface EphemerisListener {
    void onChange(String path, String ephemerisInfo);
}
