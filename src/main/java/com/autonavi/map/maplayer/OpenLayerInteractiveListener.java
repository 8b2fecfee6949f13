package com.autonavi.map.maplayer;

/**
 * Hears taps on the items of open layers (e.g. traffic events).
 */
public interface OpenLayerInteractiveListener {
}
