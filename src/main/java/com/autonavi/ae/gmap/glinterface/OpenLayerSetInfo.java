package com.autonavi.ae.gmap.glinterface;

/**
 * New settings of an open layer: id, visibility and zoom range.
 */
public class OpenLayerSetInfo {
    public int mLayerId;
    public boolean mVisible;
    public int mMinZoom;
    public int mMaxZoom;
}
