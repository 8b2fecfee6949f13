package com.amap.api.services.support;

/**
 * The map manager under the name the maptool service table registers for IMapManager;
 * ActivityMapManager holds its work.
 */
public final class MapManagerImpl extends ActivityMapManager {
}
