package com.autonavi.map.core;

import com.autonavi.wing.IBundleService;

/**
 * The real-3D map service of the map bundle (looked up through the bundle interface registry).
 */
public interface IReal3DManager extends IBundleService {
}
