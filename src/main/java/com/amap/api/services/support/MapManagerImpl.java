package com.amap.api.services.support;

/**
 * The map manager under the name the maptool service table registers for IMapManager;
 * MapEngineManager2 holds its work.
 */
public final class MapManagerImpl extends MapEngineManager2 {
}
