package com.autonavi.ae.gmap.gesture;

/**
 * A gesture on the map as the engine reports it: its type, state and sub type, and whether it
 * goes on by inertia.
 */
public class GLGestureCallbackParam {
    public int mGestureType;
    public int mGestureState;
    public int mGestureSubType;
    public boolean mHasInertia;
}
