package com.autonavi.map.mapinterface;

/**
 * Hears every event of the map; a marker over the event listeners that the map dispatches to.
 */
public interface IAllMapEventListener {
}
