package com.autonavi.ae.gmap.gesture;

/**
 * Decides whether a gesture at a point may start a hidden control.
 */
public interface IHiddenGestureControl {
    boolean enableHiddenControl(int engineId, float x, float y);
}
