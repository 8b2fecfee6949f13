package com.autonavi.ae.gmap.gesture;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera pitch levels a vertical two-finger move steps through, and how far the fingers
 * must move (in pixels) to step to the next level.
 */
public class CameraHeaderShiftLevel {
    private final List<Float> angles = new ArrayList<>();
    private final float threshold;

    public CameraHeaderShiftLevel(List<Float> angles, float threshold) {
        if (angles != null) {
            this.angles.addAll(angles);
        }
        this.threshold = threshold;
    }

    public List<Float> getAngles() {
        return angles;
    }

    public float getThreshold() {
        return threshold;
    }
}
