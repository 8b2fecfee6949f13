package com.autonavi.map.core;

import com.autonavi.annotation.BundleInterface;

/**
 * The map bundle's real-3D map service.
 */
@BundleInterface(IReal3DManager.class)
public class Real3DManager implements IReal3DManager {
}
