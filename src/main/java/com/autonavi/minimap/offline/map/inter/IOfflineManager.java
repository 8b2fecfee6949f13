package com.autonavi.minimap.offline.map.inter;

import com.autonavi.common.IPageContext;

/**
 * The offline map service: the device's 3D support, the state of the offline database and the
 * switch of the new offline plan.
 */
public interface IOfflineManager {
    void requestGpu3dSupport(IPageContext pageContext);

    boolean isDBException();

    void setIsDBException(boolean isDBException);

    boolean isOfflineMapNewPlanSwitchOpen();

    void destroy();
}
