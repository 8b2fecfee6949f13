package com.autonavi.wing;

import com.amap.api.services.support.e30;

import java.util.List;

public interface VAppDagManager$ILifeCycleDagSchedule {

    void onVappCreate();

    void onAsyncExecute();

    /**
     * Receives the list of e30 apps to handle on destroy.
     */
    void onVappDestroy(List<e30> asyncAppList);
}
