package com.autonavi.jni.ae.pos;

import java.io.Serializable;

/**
 * Serializable wrapper pairing a point count with an array of car-share location points.
 */
public class LocGPSHistoryForCarShare implements Serializable {
    public int count;
    public LocPointForCarShare[] locPoint;

    /**
     * Stores both arguments as given. The array reference is kept, not copied, and count is not
     * derived from its length.
     */
    public LocGPSHistoryForCarShare(int count, LocPointForCarShare[] locPoint) {
        this.count = count;
        this.locPoint = locPoint;
    }
}
