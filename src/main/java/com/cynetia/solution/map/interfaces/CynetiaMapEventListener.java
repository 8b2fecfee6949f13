package com.cynetia.solution.map.interfaces;

/**
 * Receives a map event by name with its data as json text.
 */
public interface CynetiaMapEventListener {
    void onMapEvent(String event, String data);
}
