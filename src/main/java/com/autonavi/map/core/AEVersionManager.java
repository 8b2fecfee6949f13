package com.autonavi.map.core;

import com.autonavi.annotation.BundleInterface;

/**
 * The map bundle's engine version service.
 */
@BundleInterface(IAEVersionManager.class)
public class AEVersionManager implements IAEVersionManager {
}
