package com.autonavi.minimap.bundle.maphome.api;

/**
 * The map home's service for map events of the app; it hears when the first location fix came.
 */
public interface IMapEventListener {
    void onFirstGetLocation();
}
