package com.amap.api.services.support;

import com.autonavi.map.suspend.refactor.ISuspendManagerHost;
import com.autonavi.map.suspend.refactor.scale.IScaleManager;
import com.autonavi.map.suspend.refactor.scale.IScaleView;
import com.autonavi.map.suspend.refactor.scale.ScaleView;

/**
 * The scale manager of the floating widgets: it makes the map's scale bar once, in the host's
 * context, and hands that one out.
 */
public final class ScaleManagerImpl implements IScaleManager {
    public final ISuspendManagerHost host;
    public ScaleView scaleView;

    public ScaleManagerImpl(ISuspendManagerHost host) {
        this.host = host;
    }

    @Override
    public IScaleView getScaleView() {
        if (scaleView == null && host.getContext() != null) {
            scaleView = new ScaleView(host.getContext(), host);
        }
        return scaleView;
    }
}
