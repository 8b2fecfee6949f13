package com.autonavi.ae.gmap.listenerAdapter;

/**
 * Hears the gesture events that have no place in MapGestureListener; each does nothing until
 * overridden.
 */
public class MapGestureEventListenerAdapter {
    /** A long press that moves: state is the press's motion state, x, y its position. */
    public void onLongPressMove(int engineId, int state, float x, float y) {
    }
}
