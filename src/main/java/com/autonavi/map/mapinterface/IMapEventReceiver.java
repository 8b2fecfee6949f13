package com.autonavi.map.mapinterface;

/**
 * Takes the map's events while it is on top of the map event stack; the top receiver gets them
 * first.
 */
public interface IMapEventReceiver extends IMapEventListener {
}
