package com.autonavi.tasktransfer;

import com.amap.api.services.support.MapShareHelper;
import com.amap.api.services.support.SupportedAppFinder;
import com.autonavi.annotation.BundleInterface;
import com.autonavi.common.model.POI;
import com.autonavi.minimap.bundle.share.api.IAMapTaskTransferApiService;
import com.autonavi.minimap.bundle.share.api.OnTaskTransferActiveOperListener;
import com.autonavi.minimap.bundle.share.api.OnTaskTransferCarOnListener;
import com.autonavi.minimap.bundle.share.entity.SupportedAppInfoWrapper;
import com.huawei.maps.car.tasktransferkit.model.FlowData;
import com.huawei.maps.car.tasktransferkit.model.SupportedAppInfo;
import com.huawei.maps.car.tasktransferkit.model.TransferOptions;
import com.valdevia.global.AMapAppGlobal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands a POI, a route or a navigation over to a car app through the phone maker's task-transfer
 * kit, and tells the listeners what the car reports. The payloads are built by MapShareHelper; the
 * kit that would carry them lives only on that maker's phones and is not in this build
 * (AppListProvider), so no task is sent and each send answers false.
 */
@BundleInterface(IAMapTaskTransferApiService.class)
public class AMapTaskTransferApiServiceImpl implements IAMapTaskTransferApiService {
    /** The car reports that it was switched on. */
    public static final int EVENT_CAR_ON = 1;

    private final CopyOnWriteArrayList<OnTaskTransferActiveOperListener> activeOperListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnTaskTransferCarOnListener> carOnListeners = new CopyOnWriteArrayList<>();

    /** Whether the payload went to the car: never, without the maker's kit. */
    private boolean transfer(Object payload) {
        return false;
    }

    @Override
    public boolean sendTaskFlowDataFromPOI(POI poi, int autoNavi) {
        FlowData data = MapShareHelper.buildPoiFlow(AMapAppGlobal.getApplication(), poi, autoNavi);
        return data != null && transfer(data);
    }

    @Override
    public boolean sendTaskFlowDataFromRoute(POI endPoi, List<POI> routingPoints, int autoNavi) {
        FlowData data = MapShareHelper.buildRouteFlow(AMapAppGlobal.getApplication(), endPoi, routingPoints, autoNavi);
        return data != null && transfer(data);
    }

    @Override
    public boolean sendTaskFlowDataFromNavigation(POI target, List<POI> throughPoints, int autoNavi) {
        FlowData data = MapShareHelper.buildNavigationFlow(AMapAppGlobal.getApplication(), target, throughPoints, autoNavi);
        return data != null && transfer(data);
    }

    @Override
    public boolean shareToCarFromRoute(POI endPoi, List<POI> endPoiExtensions, SupportedAppInfo appInfo) {
        TransferOptions options = MapShareHelper.buildRouteOptions(AMapAppGlobal.getApplication(), endPoi, endPoiExtensions, appInfo);
        return options != null && transfer(options);
    }

    @Override
    public boolean shareToCarFromPOI(POI poi, SupportedAppInfo appInfo) {
        TransferOptions options = MapShareHelper.buildPoiOptions(AMapAppGlobal.getApplication(), poi, appInfo);
        return options != null && transfer(options);
    }

    @Override
    public SupportedAppInfoWrapper getHuaweiSupportedInfo() {
        return SupportedAppFinder.findHuaweiAutoApp();
    }

    @Override
    public List<SupportedAppInfo> querySupportedApps() {
        return SupportedAppFinder.getSupportedApps();
    }

    @Override
    public void registerCarActiveOperFlowListener(OnTaskTransferActiveOperListener listener) {
        if (listener != null && !activeOperListeners.contains(listener)) {
            activeOperListeners.add(listener);
        }
    }

    @Override
    public void unRegisterCarActiveOperFlowListener(OnTaskTransferActiveOperListener listener) {
        activeOperListeners.remove(listener);
    }

    @Override
    public void registerCarOnFlowListener(OnTaskTransferCarOnListener listener) {
        if (listener != null && !carOnListeners.contains(listener)) {
            carOnListeners.add(listener);
        }
    }

    @Override
    public void unregisterCarOnFlowListener(OnTaskTransferCarOnListener listener) {
        carOnListeners.remove(listener);
    }

    /** The car switching on goes to the car-on listeners; any other event is an operation on the car. */
    @Override
    public void notifyListenerEventChanged(int event) {
        if (event == EVENT_CAR_ON) {
            for (OnTaskTransferCarOnListener listener : carOnListeners) {
                listener.onReceiveCarOn();
            }
        } else {
            for (OnTaskTransferActiveOperListener listener : activeOperListeners) {
                listener.onReceiveActiveOper();
            }
        }
    }

    /** A task that the car hands back is an active operation on the car. */
    @Override
    public void notifyListenerDataChanged(FlowData flowData) {
        if (flowData == null) {
            return;
        }
        for (OnTaskTransferActiveOperListener listener : activeOperListeners) {
            listener.onReceiveActiveOper();
        }
    }
}
