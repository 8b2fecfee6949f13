package com.autonavi.wing;

import com.amap.api.services.support.BaseVirtualApp;

import java.util.List;

public interface VAppDagManager$ILifeCycleDagSchedule {

    void onVappCreate();

    void onAsyncExecute();

    /**
     * Receives the list of BaseVirtualApp apps to handle on destroy.
     */
    void onVappDestroy(List<BaseVirtualApp> asyncAppList);
}
