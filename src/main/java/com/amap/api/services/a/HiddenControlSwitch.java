/*
 * Decides whether a touch at a given x position should open a hidden map control. The decision is
 * gated by a cloud feature flag, a lazily parsed cloud config, the touch's distance from the right
 * screen edge, the current page, and the map's zoom and mode state. loadConfig fills cloudSwitch
 * once per object under a class-wide lock, and enablesHiddenControl calls it before reading the
 * switch.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.CloudFeatureSwitch;
import android.text.TextUtils;
import android.util.Log;

import com.amap.AppInterfaces;
import com.amap.perf.PerfConfigProvider;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.common.IPageContext;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.jni.vmap.dsl.MapSceneObjDef;
import com.autonavi.jni.vmap.dsl.VMapSceneWrapper;
import com.autonavi.map.fragmentcontainer.page.IAMapHomePage;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.ScreenSizeUtil;
import unnamed.WindowUtils;

public final class HiddenControlSwitch {
    public static volatile HiddenControlSwitch instance;
    // width of the right screen edge zone, in pixels
    public final float edgeZoneWidth;
    // cloud switch of the hidden control: -1 not loaded yet, 1 on
    public int cloudSwitch = -1;

    /**
     * The edge zone is 50 dp converted to pixels, e.g. 150 px at a density of 3.
     */
    public HiddenControlSwitch() {
        this.edgeZoneWidth = WindowUtils.dpToPx(AMapAppGlobal.getApplication(), 50.0f);
        WindowUtils.dpToPx(AMapAppGlobal.getApplication(), 450.0f);
    }

    /**
     * Every condition must hold: flag on, config switch 1, x inside the edge zone, the map home
     * page, the map not both allowed below zoom 3 and at level 3 or lower, and time-switch mode
     * not 1. Example: on a 1080 px wide screen with a 150 px zone, x must be at least 930.
     */
    public final boolean enablesHiddenControl(float x) {
        if (!CloudFeatureSwitch.isOn("map_hiddenControl")) {
            return false;
        }
        loadConfig();
        if (this.cloudSwitch != 1) {
            return false;
        }
        // only touches near the right screen edge on the home map page count
        if (x < ScreenSizeUtil.getScreenSize(AMapAppGlobal.getApplication()).width() - this.edgeZoneWidth || !isMapHomePage()) {
            return false;
        }
        return (!(VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).getRealMinZoomLevel() < 3.0f) || !(VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).getRealMapLevel() <= 3.0f)) && VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).getRealMapModeTimeSwitch().nMode != 1;
    }

    public static boolean isMapHomePage() {
        IPageContext pageContext = AMapPageUtil.getPageContext();
        if (pageContext instanceof IAMapHomePage) {
            return ((IAMapHomePage) pageContext).isMapHomePage();
        }
        return false;
    }

    public final void loadConfig() {
        // The outer test skips the lock once a value is set, and the inner test keeps two callers
        // that race here from parsing the config twice.
        if (this.cloudSwitch == -1) {
            synchronized (HiddenControlSwitch.class) {
                if (this.cloudSwitch == -1) {
                    String moduleConfig = AppInterfaces.getCloudConfigService().getModuleConfig("amap_basemap_config");
                    boolean debug = DebugConstant.DEBUG;
                    if (TextUtils.isEmpty(moduleConfig)) {
                        this.cloudSwitch = 0;
                        return;
                    }
                    try {
                        JSONObject optJSONObject = new JSONObject(moduleConfig).optJSONObject("hiddenControl");
                        if (debug) {
                            Objects.toString(optJSONObject);
                        }
                        if (optJSONObject == null) {
                            this.cloudSwitch = 0;
                            return;
                        }
                        // A config without a "switch" field leaves the value at -1, so the next
                        // call parses the config again instead of settling on off.
                        this.cloudSwitch = optJSONObject.optInt("switch", -1);
                        if (this.cloudSwitch != 1) {
                            return;
                        }
                        int minDeviceScore = optJSONObject.optInt("minDeviceScore", 0);
                        int devicePerfScore = PerfConfigProvider.getInstance().getDevicePerfScore();
                        // A score of 0 or below skips the device check; otherwise a score under
                        // the minimum turns the control off, e.g. score 60 with minimum 70 gives
                        // 0.
                        if (devicePerfScore > 0 && devicePerfScore < minDeviceScore) {
                            this.cloudSwitch = 0;
                            return;
                        }
                        // The control also needs a positive weakGuideIntervalDay, so a missing
                        // field turns it off.
                        if (optJSONObject.optInt("weakGuideIntervalDay", 0) <= 0) {
                            this.cloudSwitch = 0;
                            return;
                        }
                        optJSONObject.optString("strongGuideUrl");
                        optJSONObject.optString("strongGuideUrlSmall");
                        optJSONObject.optString("weakGuideUrl2D");
                        optJSONObject.optString("weakGuideUrl2DSmall");
                        optJSONObject.optString("weakGuideUrl3D");
                        optJSONObject.optString("weakGuideUrl3DSmall");
                        optJSONObject.optString("hotspotUrl");
                        optJSONObject.optString("hotspotUrlSmall");
                        optJSONObject.optString("whitePointUrl");
                        optJSONObject.optString("whitePointUrlSmall");
                        optJSONObject.optString("followFingerUrl");
                    } catch (Exception e) {
                        // Malformed JSON or any other failure while reading the config turns the
                        // control off rather than leaving it to retry.
                        this.cloudSwitch = 0;
                        Log.getStackTraceString(e);
                    }
                }
            }
        }
    }
}
