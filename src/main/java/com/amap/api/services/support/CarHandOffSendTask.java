/*
 * Runs one car hand-off on whichever thread executes it. It turns the type, data and extra strings
 * into JSON, Base64-encodes that JSON and reports it along with the car model taken from the
 * manager's proxy callback. The report's result callback sends the returned key (empty on failure)
 * and the POI JSON to the proxy. The proxy is read again when the result arrives, not captured up
 * front. After the report call returns, the task records a behaviour hit for route-search and
 * start-navigation hand-offs only.
 */
package com.amap.api.services.support;

import com.amap.AppInterfaces;
import com.autonavi.carhandoff.network.AMapCarHandoffDataRequest;
import com.autonavi.minimap.bundle.share.api.OnCarHandOffProxyCallback;
import com.vivo.car.connectsdk.map.MapConstants;

import java.util.HashMap;

import unnamed.ImLog;

/**
 * Sends a car hand-off: reports the data to the server, then hands the result to the manager's
 * proxy.
 */
public final class CarHandOffSendTask implements Runnable {
    /** Result of the hand-off data report. */
    public interface ResultCallback extends AMapCarHandoffDataRequest.OnRequestResultCallback {
    }

    /**
     * Shared manager whose proxyCallback supplies the car model and receives the outcome. The
     * field is read afresh in run and in each result callback, and a null proxy at either point
     * only skips that use.
     */
    public final CarHandOffManager manager;

    public final int handOffType;

    public final String handOffData;
    public final String handOffExtra;
    public final String poiData;
    public final int requestCode;
    /**
     * Status forwarded to the proxy only on success; the failure path sends the fixed value 4
     * instead.
     */
    public final int resultStatus;

    public CarHandOffSendTask(CarHandOffManager carHandOffManager, int i, String str, String str2, String str3, int i2, int i3) {
        this.manager = carHandOffManager;
        this.handOffType = i;
        this.handOffData = str;
        this.handOffExtra = str2;
        this.poiData = str3;
        this.requestCode = i2;
        this.resultStatus = i3;
    }

    @Override
    public final void run() {
        String buildHandOffJson = HandOffJsonBuilder.buildHandOffJson(this.handOffType, this.handOffData, this.handOffExtra);
        String str = this.poiData;
        final String buildPoiJson = HandOffJsonBuilder.buildPoiJson(str);
        // Only this encoded form goes to the server, while the log line below shows the plain
        // JSON.
        String encodedData = Base64Codec.encode(buildHandOffJson);
        String str2 = "";
        // With no proxy callback the car model falls back to an empty string and the report is
        // still sent.
        String carModel = this.manager.proxyCallback != null ? this.manager.proxyCallback.getCarModel() : str2;
        StringBuilder sb = new StringBuilder();
        sb.append("sendNaviCarHandOffData data=");
        sb.append(buildHandOffJson);
        sb.append(" 【message=】");
        sb.append(buildPoiJson);
        sb.append(" carModel=");
        sb.append(carModel);
        ImLog.log("AMapCarHandOffManager", sb.toString());
        AMapCarHandoffDataRequest.reportCarHandoffData(encodedData, carModel, this.handOffType, new ResultCallback() {
            @Override
            public final void onSuccess(String key) {
                ImLog.log("AMapCarHandOffManager", "sendCarHandOffData onSuccess key=" + key);
                CarHandOffManager carHandOffManager = CarHandOffSendTask.this.manager;
                ImLog.log("AMapCarHandOffManager", "sendCarHandOffDataToRemote mOnCarHandOffSendProxyCallback=" + carHandOffManager.proxyCallback);
                OnCarHandOffProxyCallback callback = carHandOffManager.proxyCallback;
                if (callback != null) {
                    // The success key from the server goes to the proxy together with the POI JSON
                    // built before the request, which the anonymous callback captures as a final
                    // local.
                    callback.send(CarHandOffSendTask.this.requestCode, CarHandOffSendTask.this.handOffType, key, buildPoiJson, CarHandOffSendTask.this.resultStatus);
                }
            }

            @Override
            public final void onFail() {
                ImLog.log("AMapCarHandOffManager", "sendCarHandOffData onFail");
                CarHandOffManager carHandOffManager = CarHandOffSendTask.this.manager;
                ImLog.log("AMapCarHandOffManager", "sendCarHandOffDataToRemote mOnCarHandOffSendProxyCallback=" + carHandOffManager.proxyCallback);
                OnCarHandOffProxyCallback callback = carHandOffManager.proxyCallback;
                if (callback != null) {
                    callback.send(CarHandOffSendTask.this.requestCode, CarHandOffSendTask.this.handOffType, "", buildPoiJson, 4);
                }
            }
        });
        // Behaviour hits are recorded only for these two hand-off types, each carrying the car
        // model; any other type is just reported.
        if (this.handOffType == MapConstants.HandOffType.SEARCH_ROUTE.getId()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(str2, carModel);
            AppInterfaces.getBehaviorService().customHit("amap.P00014.0.D191", hashMap);
        } else if (this.handOffType == MapConstants.HandOffType.START_NAVI.getId()) {
            HashMap<String, String> hashMap2 = new HashMap<>();
            hashMap2.put(str2, carModel);
            AppInterfaces.getBehaviorService().customHit("amap.P00025.0.D321", hashMap2);
        }
    }
}
