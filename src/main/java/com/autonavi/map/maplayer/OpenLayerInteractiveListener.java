package com.autonavi.map.maplayer;

/**
 * Hears taps on the items of open layers (e.g. traffic events).
 */
public interface OpenLayerInteractiveListener {
    /** A traffic label of an open layer was tapped. */
    void OnTrafficLabelClick();

    /** The tap on a traffic label was cancelled (e.g. by tapping elsewhere). */
    void OnTrafficLabelClickCancel();
}
