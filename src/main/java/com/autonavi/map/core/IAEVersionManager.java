package com.autonavi.map.core;

import com.autonavi.wing.IBundleService;

/**
 * The map engine's version service of the map bundle (looked up through the bundle interface registry).
 */
public interface IAEVersionManager extends IBundleService {
}
