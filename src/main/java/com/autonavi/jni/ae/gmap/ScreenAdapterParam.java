package com.autonavi.jni.ae.gmap;

/**
 * How a page fits the map to its part of the screen: adapter type, projection center, view port
 * and view edges, in pixels.
 */
public class ScreenAdapterParam {
    public int type;
    public float projectionCenterX;
    public float projectionCenterY;
    public int viewPortX;
    public int viewPortY;
    public int viewPortW;
    public int viewPortH;
    public int viewEdgeLeft;
    public int viewEdgeRight;
    public int viewEdgeTop;
    public int viewEdgeBottom;
}
