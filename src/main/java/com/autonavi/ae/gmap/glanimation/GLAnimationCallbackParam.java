package com.autonavi.ae.gmap.glanimation;

/**
 * An animation of the map that has finished: its id and whether it ran to its end.
 */
public class GLAnimationCallbackParam {
    public int mAnimationId;
    public boolean mFinished;
}
