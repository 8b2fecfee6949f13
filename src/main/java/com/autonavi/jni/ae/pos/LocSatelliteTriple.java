/*
 * Three long components, used by LocRGMFFeaForEachSat for both satellite position and velocity.
 */
package com.autonavi.jni.ae.pos;

import java.io.Serializable;

public class LocSatelliteTriple implements Serializable {
    public long x;
    public long y;
    public long z;
}
