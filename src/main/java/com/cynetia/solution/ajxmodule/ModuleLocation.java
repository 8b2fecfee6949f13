/*
 * Passes location data between the location service and the script layer. There are two update
 * streams: current locations, serialized with toJsonString, and original locations, serialized
 * with toOriginalJsonString. For each stream, the first add call registers a single service
 * listener built from a method reference. Later add calls only replace the stored script callback.
 * The matching remove call, or onModuleDestroy, unregisters that listener and clears the callback.
 * Synchronous helpers return the latest locations, a distance in meters, Pcd and mock status, and
 * a separate call forwards a JSON cloud command to the location utilities.
 */
package com.cynetia.solution.ajxmodule;

import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.services.support.BusinessLog;
import com.amap.location.LocationUtils;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.cynetia.navisdk.assembly.business.CynetiaLocationPcdManager;
import com.cynetia.solution.service.CynetiaServiceManager;
import com.cynetia.solution.service.interfaces.ILocationChangeListener;
import com.cynetia.solution.service.interfaces.ILocationService;
import com.cynetia.solution.service.interfaces.attribute.CynetiaLocation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 位置模块
 */
@SuppressWarnings("unused")
@AjxModule(ModuleLocation.MODULE_NAME)
public class ModuleLocation extends AbstractModule {
    /**
     * 模块名称
     */
    public static final String MODULE_NAME = "cynetia.location";
    /**
     * May be null if the service is not available; the methods that use it check for this first.
     */
    private final ILocationService mLocationService = CynetiaServiceManager.getService(ILocationService.class);
    /**
     * Only the most recent callback is kept for each stream.
     */
    private JsFunctionCallback mLocationsCallback;
    private JsFunctionCallback mOriginalLocationsCallback;
    /**
     * The listener instance is kept so the exact same reference can be removed from the service
     * later.
     */
    private ILocationChangeListener mLocationChangeListeners;
    private ILocationChangeListener mOriginalLocationChangeListeners;

    public ModuleLocation(IAjxContext context) {
        super(context);
    }

    /**
     * Runs on whatever thread the service delivers original locations on.
     */
    private void notifyOriginalLocation(CynetiaLocation location) {
        if (null != mOriginalLocationsCallback) {
            mOriginalLocationsCallback.callback(location.toOriginalJsonString());
        }
    }

    private void notifyLocation(CynetiaLocation location) {
        if (null != mLocationsCallback) {
            mLocationsCallback.callback(location.toJsonString());
        }
    }

    /**
     * 添加位置信息监听器
     */
    @AjxMethod("addLocationsListener")
    public void addLocationsListener(JsFunctionCallback callback) {
        // A null callback is ignored and leaves any existing callback in place.
        if (null == callback || null == mLocationService) {
            return;
        }
        mLocationsCallback = callback;
        // A repeated add replaces only the callback, so the service never holds two listeners for
        // this module.
        if (null == mLocationChangeListeners) {
            mLocationChangeListeners = this::notifyLocation;
            mLocationService.addCurrentLocationChangeListener(mLocationChangeListeners);
        }
    }

    /**
     * 添加原始位置信息监听器
     */
    @AjxMethod("addOriginLocationsListener")
    public void addOriginLocationsListener(JsFunctionCallback callback) {
        if (null == callback || null == mLocationService) {
            return;
        }
        mOriginalLocationsCallback = callback;
        if (null == mOriginalLocationChangeListeners) {
            mOriginalLocationChangeListeners = this::notifyOriginalLocation;
            mLocationService.addOriginalLocationChangeListener(mOriginalLocationChangeListeners);
        }
    }

    /**
     * 计算坐标之间距离
     *
     * @return 距离，单位米
     */
    @AjxMethod(invokeMode = "sync", value = "calculateDistance")
    public double calculateDistance(double startLon, double startLat, double endLon, double endLat) {
        float[] results = new float[1];
        // distanceBetween takes latitude before longitude and writes meters into results[0]. For
        // example, (116.0, 40.0) to (116.0, 40.001) gives about 111.
        Location.distanceBetween(startLat, startLon, endLat, endLon, results);
        return results[0];
    }

    /**
     * 获取当前位置信息
     */
    @AjxMethod(invokeMode = "sync", value = "getCurrentLocation")
    public String getCurrentLocation(boolean curr) {
        if (null == mLocationService) {
            return null;
        }
        // The curr flag is passed to the service unchanged.
        CynetiaLocation sLocation = mLocationService.getCurrentLocation(curr);
        if (null == sLocation) {
            return null;
        }
        return sLocation.toJsonString();
    }

    /**
     * 获取当前原始位置信息
     */
    @AjxMethod(invokeMode = "sync", value = "getCurrentOriginalLocation")
    public String getCurrentOriginalLocation() {
        if (null == mLocationService) {
            return null;
        }
        CynetiaLocation location = mLocationService.getCurrentOriginalLocation();
        if (null == location) {
            return null;
        }
        return location.toOriginalJsonString();
    }

    /**
     * 获取位置 Pcd 信息
     */
    @AjxMethod(invokeMode = "sync", value = "getPcdInfo")
    public String getPcdInfo() {
        return CynetiaLocationPcdManager.getInstance().getPcdInfo();
    }

    /**
     * 判断当前是否在MOCK模式
     */
    @AjxMethod(invokeMode = "sync", value = "isMock")
    public int isMock() {
        // 1 means mock mode and 0 means it is off.
        return CynetiaLocationPcdManager.getInstance().isMock() ? 1 : 0;
    }

    @Override
    public void onModuleDestroy() {
        // Both streams are unregistered so the service stops calling back into a destroyed module.
        if (null != mLocationService) {
            if (null != mLocationChangeListeners) {
                mLocationService.removeCurrentLocationChangeListener(mLocationChangeListeners);
                mLocationChangeListeners = null;
            }
            if (null != mOriginalLocationChangeListeners) {
                mLocationService.removeOriginalLocationChangeListener(mOriginalLocationChangeListeners);
                mOriginalLocationChangeListeners = null;
            }
        }
        mLocationsCallback = null;
        mOriginalLocationsCallback = null;
    }

    /**
     * 移除位置信息监听器
     */
    @AjxMethod("removeLocationsListener")
    public void removeLocationsListener(JsFunctionCallback callback) {
        // The callback is only null-checked, not matched, so any non-null argument removes the
        // current-location listener.
        if (null == callback || null == mLocationService) {
            return;
        }
        mLocationService.removeCurrentLocationChangeListener(mLocationChangeListeners);
        mLocationChangeListeners = null;
        mLocationsCallback = null;
    }

    /**
     * 移除原始位置信息监听器
     */
    @AjxMethod("removeOriginLocationsListener")
    public void removeOriginLocationsListener(JsFunctionCallback callback) {
        // Unlike removeLocationsListener, this does not check the callback argument.
        if (null == mLocationService) {
            return;
        }
        mLocationService.removeOriginalLocationChangeListener(mOriginalLocationChangeListeners);
        mOriginalLocationChangeListeners = null;
        mOriginalLocationsCallback = null;
    }

    /**
     * 向定位模块发送云控指令
     *
     * @param jsonParam 指令参数，JSON格式
     */
    @AjxMethod("sendLocationCloudCommand")
    public void sendLocationCloudCommand(String jsonParam) {
        // A null or empty parameter is logged and no command is sent.
        if (TextUtils.isEmpty(jsonParam)) {
            BusinessLog.error(MODULE_NAME, "sendLocationCloudCommand", "params is null or empty");
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonParam);
            LocationUtils.getInstance().sendLocationCloudCommand(json);
        } catch (JSONException e) {
            // Malformed JSON is logged with its stack trace, and no command is sent.
            BusinessLog.error(MODULE_NAME, "sendLocationCloudCommand", Log.getStackTraceString(e));
        }
    }
}
