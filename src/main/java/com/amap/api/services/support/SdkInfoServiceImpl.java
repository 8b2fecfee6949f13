/*
 * Implements the SDK info service. It reports the device id, device and SDK metadata as JSON
 * strings, and accepts the API key, driver id, net environment, passenger id and product id,
 * passing each on to SDKInfo, CynetiaNetworkHelper or ApiEndpointConfig. setNetEnv rewrites the
 * static endpoints in ApiEndpointConfig, and setDriverId reads those endpoints when it opens the
 * push client, so the environment must be set before the driver id for the client to use it.
 * showMockTool creates or tears down the debug mock menu.
 */
package com.amap.api.services.support;

import com.amap.api.services.a.ApiEndpointConfig;

import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.apush.ApushClient;
import com.alibaba.apush.ApushConnectCallback;
import com.alibaba.apush.ApushDisConnectCallback;
import com.alibaba.apush.ApushReConnectCallback;
import com.amap.bundle.horus.view.HorusDebugInfoView;
import com.autonavi.jni.startup.lite.ModuleService;
import com.cynetia.jni.alc.ALCManager;
import com.cynetia.navisdk.assembly.LanguageManager;
import com.cynetia.navisdk.jni.CynetiaNetworkHelper;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.solution.push.interfaces.TrackPushClientListener;
import com.cynetia.solution.service.interfaces.ISdkInfoService;
import com.cynetia.solution.service.interfaces.attribute.SDKInfo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceIdProvider;
import unnamed.MockManager;
import unnamed.MockMenuController;

public final class SdkInfoServiceImpl implements ISdkInfoService {
    @Override // com.cynetia.solution.service.interfaces.ISdkInfoService
    public final String getAdiu() {
        return DeviceIdProvider.getAdiu(AdapterEnv.getApplication());
    }

    @Override // com.cynetia.solution.service.interfaces.ISdkInfoService
    public final String getDeviceInfo() {
        // Each put takes a string value; if one throws, the keys already put are still returned.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("vendor", Build.MANUFACTURER);
            jSONObject.put("brand", Build.BRAND);
            jSONObject.put("device", Build.MODEL);
            jSONObject.put("os", "Android");
            jSONObject.put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            SExceptionLog.e("SdkInfoServiceImpl", "getSDKInfo", e);
        }
        return jSONObject.toString();
    }

    @Override // com.cynetia.solution.service.interfaces.ISdkInfoService
    public final String getLanguage() {
        return LanguageManager.getLanguageWithoutDefault();
    }

    @Override // com.cynetia.solution.service.interfaces.ISdkInfoService
    public final String getSDKInfo() {
        JSONObject jSONObject = new JSONObject();
        try {
            // These are literal values in the code. sdkNaviBuildVersion must stay equal to the
            // string returned by getSdkNaviVersionInfo.
            jSONObject.put("sctxSdkVersion", "6.2.4");
            jSONObject.put("sdkBuildVersion", SDKInfo.getSdkVersionInfo());
            jSONObject.put("sdkNaviBuildVersion", "6.2.4-100661");
            jSONObject.put("mainSoVersion", ModuleService.getVersion());
            jSONObject.put("alcVersion", ALCManager.getInstance().getALCVersion());
            jSONObject.put("cpProduct", SDKInfo.getCpPoductId());
            jSONObject.put("encoderVersion", "5.1");
            jSONObject.put("engineVersion", SDKInfo.getEngineVersion());
            jSONObject.put("engineBuildType", SDKInfo.getEngineBuildType());
            jSONObject.put("engineBuildTypeCode", SDKInfo.getEngineBuildTypeCode());
            jSONObject.put("sdkBuildType", AdapterEnv.getBuildTypeStr());
        } catch (JSONException e) {
            SExceptionLog.e("SdkInfoServiceImpl", "getSDKInfo", e);
        }
        return jSONObject.toString();
    }

    @Override // com.cynetia.solution.service.interfaces.ISdkInfoService
    public final String getSdkVersionInfo() {
        return SDKInfo.getSdkVersionInfo();
    }

    @Override // com.cynetia.solution.service.interfaces.ISdkInfoService
    public final void setApiKey(String str) {
        // Only "empty" or *** reaches the log, never the key itself.
        BusinessLogUtils.log("SdkInfoServiceImpl", "setApiKey", "apiKey:" + (TextUtils.isEmpty(str) ? "empty" : "***"));
        SDKInfo.setApiKey(str);
        // ApiKeyHolder keeps the last non-empty key. An empty or null key still goes to SDKInfo
        // and CynetiaNetworkHelper but leaves ApiKeyHolder as it was.
        if (!TextUtils.isEmpty(str)) {
            ApiKeyHolder.apiKey = str;
        }
        CynetiaNetworkHelper.setAppKey(str);
    }

    @Override // com.cynetia.solution.service.interfaces.ISdkInfoService
    public final void setDriverId(String str) {
        BusinessLogUtils.log("SdkInfoServiceImpl", "setDriverId", "driverId:" + str);
        SDKInfo.setDriverId(str);
        // Runs after SDKInfo is updated. With an empty id it only closes the current client.
        openApush(str);
    }

    /**
     * The driver's share-trip session owns the push channel: a driver id opens the driver's apush
     * client (the push server, the SDK's app id and the driver's token address that ApiEndpointConfig serves),
     * whose connects, events and disconnects go to the listener the page gives the socket manager;
     * the client of an earlier driver is closed. An empty id opens none.
     */
    private static void openApush(String driverId) {
        // The socket manager singleton's apushClient and apushListener fields are the state this
        // method shares with the rest of the SDK.
        CynetiaSocketManager manager = CynetiaSocketManager.SingletonHolder.INSTANCE;
        if (manager.apushClient != null) {
            // The close runs before the id check, so an empty id still disconnects the earlier
            // driver.
            manager.apushClient.close();
            manager.apushClient = null;
        }
        if (TextUtils.isEmpty(driverId)) {
            KeyLog.warn("sctxApush", "init", "idNull");
            return;
        }
        // The endpoints are read now, so a later setNetEnv does not move an open client. The id is
        // URL-encoded into the keep-alive query; for example, driver id "a b" becomes
        // driverId=a%20b.
        manager.apushClient = ApushClient.getInstance(ApiEndpointConfig.pushApiUrl, ApiEndpointConfig.pushAppId, ApiEndpointConfig.pushKeepAliveUrl + "?driverId=" + Uri.encode(driverId),
                AdapterEnv.getApplication(),
                (client, data, acknowledge) -> {
                    // The listener is read on each event, not captured, so one set after the
                    // client opens still gets events; with no listener the event is dropped.
                    TrackPushClientListener listener = manager.apushListener;
                    if (listener != null) {
                        // optString yields an empty string when msgType is absent.
                        listener.onEvent(data.optString("msgType"), data.toString());
                    }
                },
                new ApushConnectCallback() {
                    @Override
                    public void onConnectCompleted(Object client, String connectId, int maxConnections) {
                        // Connect and reconnect both report onConnect with the connection id; the
                        // maximum-connections value is not passed on.
                        TrackPushClientListener listener = manager.apushListener;
                        if (listener != null) {
                            listener.onConnect(connectId);
                        }
                    }
                },
                new ApushReConnectCallback() {
                    @Override
                    public void onReConnect(Object client, String connectId, int maxConnections) {
                        TrackPushClientListener listener = manager.apushListener;
                        if (listener != null) {
                            listener.onConnect(connectId);
                        }
                    }
                },
                new ApushDisConnectCallback() {
                    @Override
                    public void onDisConnect(Object client) {
                        TrackPushClientListener listener = manager.apushListener;
                        if (listener != null) {
                            listener.onDisConnect();
                        }
                    }
                }, null);
    }

    @Override // com.cynetia.solution.service.interfaces.ISdkInfoService
    public final void setNetEnv(int i) {
        BusinessLogUtils.log("SdkInfoServiceImpl", "setNetEnv", "netEnv:" + i);
        // Values 0, 1 and 2 each write their own endpoint set. Values 1 and 2 also set debugMode
        // true, while 0 does not write debugMode, so it keeps whatever value it had. Any other
        // value changes no endpoint.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    ApiEndpointConfig.debugMode = true;
                    ApiEndpointConfig.pushApiUrl = "http://push.test-env.example/";
                    ApiEndpointConfig.webSocketUrl = "ws://ws.test-env.example/ws/openapi/driver/sdk";
                    ApiEndpointConfig.pushAppId = "sctxAppId";
                    ApiEndpointConfig.shareApiUrl = "http://share.test-env.example/";
                    ApiEndpointConfig.pushKeepAliveUrl = "http://share.test-env.example/v1/push/kpalive";
                }
            } else {
                ApiEndpointConfig.debugMode = true;
                ApiEndpointConfig.pushApiUrl = "http://push.pre-env.example/";
                ApiEndpointConfig.webSocketUrl = "ws://203.0.113.10/ws/openapi/driver/sdk";
                ApiEndpointConfig.pushAppId = "YOUR_APP_ID";
                ApiEndpointConfig.shareApiUrl = "https://share.pre-env.example/";
                ApiEndpointConfig.pushKeepAliveUrl = "https://share.pre-env.example/v1/push/kpalive";
            }
        } else {
            ApiEndpointConfig.pushApiUrl = "https://push.service.example/";
            ApiEndpointConfig.webSocketUrl = "wss://ws.service.example/ws/openapi/driver/sdk";
            ApiEndpointConfig.pushAppId = "YOUR_APP_ID";
            ApiEndpointConfig.shareApiUrl = "https://share.service.example/";
            ApiEndpointConfig.pushKeepAliveUrl = "https://share.service.example/v1/push/kpalive";
        }
        // The helper gets the raw value even when it matched no case.
        CynetiaNetworkHelper.setNetEnv(i);
    }

    @Override // com.cynetia.solution.service.interfaces.ISdkInfoService
    public final void setPassengerAdiu(String str) {
        BusinessLogUtils.log("SdkInfoServiceImpl", "setPassengerAdiu", "passengerAdiu:" + str);
        CynetiaNetworkHelper.setPassengerAdiu(str);
    }

    @Override // com.cynetia.solution.service.interfaces.ISdkInfoService
    public final void setProductId(String str) {
        BusinessLogUtils.log("SdkInfoServiceImpl", "setProductId", "cProductId:" + str);
        SDKInfo.setProductId(str);
    }

    @Override // com.cynetia.solution.service.interfaces.ISdkInfoService
    public final void showMockTool(boolean z) {
        // The instance is read once, before either branch. Both branches build a controller from
        // the current activity when none exists yet.
        MockMenuController mockMenuController = MockMenuController.instance;
        try {
            if (z) {
                if (mockMenuController == null) {
                    MockMenuController.instance = new MockMenuController(AdapterEnv.getActivity());
                }
                MockMenuController.instance.createMenu();
                return;
            }
            // Hiding also creates a controller first when none exists.
            if (mockMenuController == null) {
                MockMenuController.instance = new MockMenuController(AdapterEnv.getActivity());
            }
            MockMenuController mockMenuController2 = MockMenuController.instance;
            if (mockMenuController2.menu != null) {
                // Teardown clears the mock stub listener, destroys the menu, removes the debug
                // view and dismisses the dialog. Each field is nulled after its step, so a
                // repeated hide skips it.
                MockManager.getInstance().stubFactory.listener = null;
                mockMenuController2.menu.destroy();
                mockMenuController2.menu = null;
            }
            HorusDebugInfoView horusDebugInfoView = mockMenuController2.debugInfoView;
            if (horusDebugInfoView != null) {
                horusDebugInfoView.removeDebugView();
                mockMenuController2.debugInfoView = null;
            }
            Dialog dialog = mockMenuController2.dialog;
            // A dialog that exists but is not showing is neither dismissed nor cleared.
            if (dialog != null && dialog.isShowing()) {
                mockMenuController2.dialog.dismiss();
                mockMenuController2.dialog = null;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override // com.cynetia.solution.service.interfaces.ISdkInfoService
    public final String getSdkNaviVersionInfo() {
        return "6.2.4-100661";
    }
}
