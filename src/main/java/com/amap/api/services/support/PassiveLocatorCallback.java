package com.amap.api.services.support;

import com.autonavi.map.suspend.refactor.ISuspendManager;

/**
 * The passive location callback that AssembleLocation registers; LocatorCallback holds its work.
 */
public final class PassiveLocatorCallback extends LocatorCallback {
    public PassiveLocatorCallback(ISuspendManager suspendManager) {
        super(suspendManager);
    }
}
