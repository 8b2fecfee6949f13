/*
 * Bundle service contract for moving map tasks to a car using the task transfer kit's FlowData and
 * SupportedAppInfo types. It sends flow data built from a POI, a start plus routing points, or a
 * navigation target with through points, each with an int autoNavi argument. It can also share a
 * POI or route to one chosen supported app, and it lists supported apps both raw and as a
 * SupportedAppInfoWrapper. Two listener kinds, active-operation and car-on, are registered and
 * unregistered here. Events and FlowData are pushed in through the two notify methods.
 */
package com.autonavi.minimap.bundle.share.api;

import com.autonavi.common.model.POI;
import com.autonavi.minimap.bundle.share.entity.SupportedAppInfoWrapper;
import com.autonavi.wing.IBundleService;
import com.huawei.maps.car.tasktransferkit.model.FlowData;
import com.huawei.maps.car.tasktransferkit.model.SupportedAppInfo;

import java.util.List;

public interface IAMapTaskTransferApiService extends IBundleService {
    boolean sendTaskFlowDataFromPOI(POI poi, int autoNavi);
    boolean sendTaskFlowDataFromRoute(POI mStartPoi, List<POI> mRoutingPoints, int autoNavi);
    SupportedAppInfoWrapper getHuaweiSupportedInfo();
    List<SupportedAppInfo> querySupportedApps();
    boolean sendTaskFlowDataFromNavigation(POI target, List<POI> throughPoints, int autoNavi);
    boolean shareToCarFromRoute(POI startPoi, List<POI> endPoiExtensions, SupportedAppInfo appInfo);
    boolean shareToCarFromPOI(POI mPoi, SupportedAppInfo appInfo);
    void registerCarActiveOperFlowListener(OnTaskTransferActiveOperListener onTaskTransferActiveOperListener);
    void unRegisterCarActiveOperFlowListener(OnTaskTransferActiveOperListener onTaskTransferActiveOperListener);
    void registerCarOnFlowListener(OnTaskTransferCarOnListener onTaskTransferCarOnListener);
    void unregisterCarOnFlowListener(OnTaskTransferCarOnListener onTaskTransferCarOnListener);
    void notifyListenerEventChanged(int event);
    void notifyListenerDataChanged(FlowData flowData);
}
