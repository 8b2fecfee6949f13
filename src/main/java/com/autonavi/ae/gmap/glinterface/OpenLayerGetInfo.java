package com.autonavi.ae.gmap.glinterface;

/**
 * The settings of an open layer as the engine has them: id, visibility and zoom range.
 */
public class OpenLayerGetInfo {
    public int mLayerId;
    public boolean mVisible;
    public int mMinZoom;
    public int mMaxZoom;
}
