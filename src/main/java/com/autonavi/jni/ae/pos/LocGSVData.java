package com.autonavi.jni.ae.pos;

/**
 * Satellite snapshot made of four parallel 16-slot int arrays, plus a type, a count and a tick
 * time.
 */
public class LocGSVData {
    public int[] nAzimuth;
    public int[] nElevation;
    /**
     * nRPN is sized at its declaration and the other three arrays in the constructor, so every new
     * instance starts with four zero-filled arrays of length 16.
     */
    public int[] nRPN = new int[16];
    public int[] nSNR;
    public int nType;
    public int nNum;
    public long ticktime;

    public LocGSVData() {
        this.nElevation = new int[16];
        this.nAzimuth = new int[16];
        this.nSNR = new int[16];
    }
}
