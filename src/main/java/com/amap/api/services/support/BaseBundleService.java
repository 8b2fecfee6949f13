package com.amap.api.services.support;

import com.autonavi.wing.IBundleService;

/**
 * Base of the services that the bundles register with the bundle service manager.
 */
public abstract class BaseBundleService implements IBundleService {
}
