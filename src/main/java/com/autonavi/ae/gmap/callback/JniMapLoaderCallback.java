package com.autonavi.ae.gmap.callback;

/**
 * What the map engine calls back on a map data loader: the connection of a request was cancelled.
 */
public interface JniMapLoaderCallback {
    void OnCancelRequestConnected();
}
