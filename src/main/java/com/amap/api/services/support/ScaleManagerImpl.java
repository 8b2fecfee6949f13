package com.amap.api.services.support;

import com.autonavi.map.suspend.refactor.ISuspendManagerHost;
import com.autonavi.map.suspend.refactor.scale.IScaleManager;
import com.autonavi.map.suspend.refactor.scale.IScaleView;

/**
 * The scale manager of the floating widgets. No scale line view ships with the map here, so it
 * hands out none and the widget helper leaves the scale out.
 */
public final class ScaleManagerImpl implements IScaleManager {
    public final ISuspendManagerHost host;

    public ScaleManagerImpl(ISuspendManagerHost host) {
        this.host = host;
    }

    @Override
    public IScaleView getScaleView() {
        return null;
    }
}
