package com.amap.api.services.support;

import com.autonavi.map.suspend.refactor.ISuspendManager;

/**
 * The passive location callback that AssembleLocation registers; LocatorCallback holds its work.
 */
public final class nj extends LocatorCallback {
    public nj(ISuspendManager suspendManager) {
        super(suspendManager);
    }
}
