package com.autonavi.map.core;

import com.autonavi.annotation.BundleInterface;

/**
 * The map bundle's map view helper service.
 */
@BundleInterface(IMapViewUtil.class)
public class MapViewUtil implements IMapViewUtil {
}
