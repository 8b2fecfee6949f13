package com.autonavi.ae.gmap.glinterface;

/**
 * Which open layer's settings to read: the layer id.
 */
public class OpenLayerInputParam {
    public int mLayerId;
}
