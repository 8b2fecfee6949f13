/*
 * Exposes device, SDK, route, display-mode and cloud-config queries to the script layer as
 * synchronous calls, and accepts a few settings back. Most getters forward to the SDK-info or
 * Horus service fetched at construction. The rest read a static device score, the night-mode flag
 * or the raw cloud config map. setOrderInfo parses a JSON string and pushes the order id and state
 * into the log core.
 */
package com.cynetia.solution.ajxmodule;

import android.text.TextUtils;

import com.amap.api.services.support.NightModeUtil;
import com.amap.api.services.support.DevicePerformanceScore;
import com.amap.api.services.support.MemoryMonitor;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.cynetia.navisdk.slog.SLogCore;
import com.cynetia.solution.cloudconfig.CloudConfigManager;
import com.cynetia.solution.service.CynetiaServiceManager;
import com.cynetia.solution.service.interfaces.IHorusService;
import com.cynetia.solution.service.interfaces.ISdkInfoService;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共模块
 */
@SuppressWarnings("unused")
@AjxModule(ModuleCommon.MODULE_NAME)
public class ModuleCommon extends AbstractModule {
    /**
     * 模块名称
     */
    public static final String MODULE_NAME = "cynetia.common";
    /**
     * Both services are resolved once at construction and shared by every method.
     */
    private final ISdkInfoService mSdkInfoService = CynetiaServiceManager.getService(ISdkInfoService.class);
    private final IHorusService mHorusService = CynetiaServiceManager.getService(IHorusService.class);

    public ModuleCommon(IAjxContext context) {
        super(context);
    }

    @AjxMethod(invokeMode = "sync", value = "getAdiu")
    public Object getAdiu() {
        return mSdkInfoService.getAdiu();
    }

    @AjxMethod(invokeMode = "sync", value = "getDeviceInfo")
    public String getDeviceInfo() {
        return mSdkInfoService.getDeviceInfo();
    }

    @AjxMethod(invokeMode = "sync", value = "getDeviceScore")
    public Object getDeviceScore() {
        // Returns the static field as it is, without going through a service.
        return DevicePerformanceScore.json;
    }

    @AjxMethod(invokeMode = "sync", value = "getLanguage")
    public Object getLanguage() {
        return mSdkInfoService.getLanguage();
    }

    @AjxMethod(invokeMode = "sync", value = "getRoutePathById")
    public Object getRoutePathById(String routeId) {
        return mHorusService.getRoutePathById(routeId);
    }

    @AjxMethod(invokeMode = "sync", value = "getSDKInfo")
    public Object getSDKInfo() {
        return mSdkInfoService.getSDKInfo();
    }

    /**
     * 设置定制xml内容
     */
    @AjxMethod(value = "setCustomInfo")
    public void setCustomInfo(String javascriptParam) {
        mHorusService.setCustomXMLContent(javascriptParam);
    }

    /**
     * 设置订单信息
     *
     * @param js 订单数据
     */
    @AjxMethod(value = "setOrderInfo")
    public void setOrderInfo(String js) {
        try {
            // Malformed JSON is swallowed, so the order info and the memory log stay untouched.
            JSONObject obj = new JSONObject(js);
            // optString returns an empty string when a key is absent, so missing fields are stored
            // as "" rather than null.
            String orderId = obj.optString("orderId");
            String orderState = obj.optString("orderState");
            SLogCore.getInstance().setOrderInfo(orderId, orderState);
            // Memory usage is logged on every valid order update, whatever the state.
            MemoryMonitor.InstanceHolder.INSTANCE.logMemoryInfo("orderState");
            // For state "4", the order and state are recorded first and then reset to null. The
            // memory log taken above still reflects that update.
            if ("4".equals(orderState)) {// 订单状态为 4 时清空订单信息
                SLogCore.getInstance().setOrderInfo(null, null);
            }
        } catch (JSONException ignore) {
        }
    }

    /**
     * 设置乘客Adiu
     */
    @AjxMethod(value = "setPassengerAdiu")
    public void setPassengerAdiu(String adiu) {
        mSdkInfoService.setPassengerAdiu(adiu);
    }

    @AjxMethod(invokeMode = "sync", value = "getDayNightMode")
    public int getDayNightMode() {
        // 1 means night mode and 0 means day.
        return NightModeUtil.isNightMode() ? 1 : 0;
    }

    /**
     * 获取指定key的云控参数
     *
     * @param key   key
     * @param param param
     * @return 云控参数
     */
    @AjxMethod(invokeMode = "sync", value = "getCloudInfo")
    public Object getCloudInfo(String key, String param) {
        Map cloudConfigs = CloudConfigManager.Holder.INSTANCE.rawConfigMap;
        // The raw map value is cast to String. For example, key "k" mapped to '{"a":5}' with param
        // "a" returns 5.
        String config = cloudConfigs == null ? null : (String) cloudConfigs.get(key);
        if (!TextUtils.isEmpty(config)) {
            try {
                // opt returns null for an absent param. Invalid JSON falls through to the null
                // return below.
                return new JSONObject(config).opt(param);
            } catch (JSONException ignore) {
            }
        }
        return null;
    }
}
