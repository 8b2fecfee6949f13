/*
 * Serializable per-satellite record of long values, with position and velocity each held in a
 * LocSatelliteTriple.
 */
package com.autonavi.jni.ae.pos;

import java.io.Serializable;

public class LocRGMFFeaForEachSat implements Serializable{
    public long pseudoRange;
    public long pseudoRangeRate;
    /**
     * Both triple fields are null until assigned, since the class has no constructor that fills
     * them.
     */
    public LocSatelliteTriple satellitePosition;
    public LocSatelliteTriple satelliteVelocity;
    public long measurementVariance;
    public long satelliteSystem;
}
