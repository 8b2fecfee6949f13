package com.autonavi.jni.ae.pos;

import java.io.Serializable;

/**
 * One GPS or network fix handed to the position engine (LocManager).
 */
public class GpsInfo implements Serializable {
    public int sourtype = 0;
    public int subSourType = 0;
    public int satnum = 0;
    public int diagnosisType = 0;
    public int year = 0;
    public int month = 0;
    public int day = 0;
    public int hour = 0;
    public int minute = 0;
    public int second = 0;
    public long ticktime = 0;
    public long utcTickTime = 0;
    /** 1e6 degrees. */
    public int lon = 0;
    public int lat = 0;
    public float accuracy = 0;
    public double alt = 0;
    public float angle = 0;
    /** km/h. */
    public double speed = 0;
    public float spdAccuracy = 0;
    public float courseAccuracy = 0;
    public float verticalAccuracy = 0;
    public float lateralAccuracy = 0;
    public float longitudinalAccuracy = 0;
    public double hdop = 0;
    public double pdop = 0;
    public double vdop = 0;
    public char ew = 'E';
    public char ns = 'N';
    public char mode = 'N';
    public char status = 'A';
    public int coorSys = 0;
    public int encrypted = 0;
    public int adcode = 0;
    public int iod = 0;
    public int iodConfidence = 0;
    public int scene = -1;
    public int sceneConfidence = -1;
    public boolean isPrecisionPosition = true;
}
