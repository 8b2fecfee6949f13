package com.autonavi.jni.ae.pos;

/**
 * Parallel arrays: index i in each array describes the same satellite.
 */
public class LocSatellites {

    public long ticktime;

    // 构造结构体空间
    public LocSatellites(long ticktime, int dataSize) {
        // All arrays are sized to dataSize here; a negative dataSize throws
        // NegativeArraySizeException, and zero gives empty arrays.
        this.ticktime = ticktime;
        // dataSize is a public field and is not tied to the array lengths after construction.
        this.dataSize = dataSize;
        this.svid = new int[dataSize];
        this.usedInFix = new boolean[dataSize];
        this.snr = new float[dataSize];
        this.elevation = new float[dataSize];
        this.azimuth = new float[dataSize];
        this.systemType = new int[dataSize];
        this.hasEphemeris = new boolean[dataSize];
        this.hasAlmanac = new boolean[dataSize];
        this.hasCarrierFrequencyHz = new boolean[dataSize];
        this.carrierFrequencyHz = new float[dataSize];
    }

    //Satellite number (PRN)
    public int[] svid;

    // true -> used in position fix
    public boolean usedInFix[];

    // Signal to noise ratio
    public float[] snr;

    //Elevation in degrees
    public float[] elevation;

    // Azimuth in degrees
    public float[] azimuth;

    //The number of GNSS signal sources.
    public int dataSize;

    //GPS=1 GLONASS=2  BEIDOU=4   GALILEO=8
    public int[] systemType;

    //Ephemeris indicator
    public boolean hasEphemeris[];

    //Almanac indicator
    public boolean hasAlmanac[];

    //Carrier frequency indicator
    public boolean hasCarrierFrequencyHz[];

    //Carrier frequency
    public float carrierFrequencyHz[];
}
