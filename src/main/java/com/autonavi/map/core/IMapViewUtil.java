package com.autonavi.map.core;

import com.autonavi.wing.IBundleService;

/**
 * The map view helpers of the map bundle (looked up through the bundle interface registry).
 */
public interface IMapViewUtil extends IBundleService {
}
