/*
 * Builds a hand-written JSON parameter string for an "eyrie" module page and uses it to create,
 * open and show a map page for one engine ID through IVMapPageLifeManagerEx. It can also attach
 * the "gps" business to that engine. The static registerListener overloads hand listeners to the
 * per-engine VMapDslEventCenter. open calls newMapView, open and show in that order, all with the
 * same engineID and this instance's pageName.
 */
package com.amap.api.services.support;

import com.autonavi.jni.eyrie.amap.tbt.NaviSceneType;
import com.autonavi.jni.vmap.business.VMapBusinessManager;
import com.autonavi.jni.vmap.dsl.IVMapPageLifeManagerEx;
import com.autonavi.jni.vmap.dsl.VMapDslEventCenter;
import com.autonavi.jni.vmap.dsl.VMapLocalService;
import com.autonavi.jni.vmap.dsl.listener.IVMapCenterChangeOverListener;
import com.autonavi.jni.vmap.dsl.listener.IVMapLayerClickListener;
import com.autonavi.jni.vmap.dsl.listener.IVMapLevelChangeOverListener;
import com.autonavi.jni.vmap.dsl.listener.IVMapPoiClickListener;

public class CynetiaVMapManager {
    /**
     * Page identifier passed to both the open and the show calls, so one instance always opens and
     * shows the same page.
     */
    public final String pageName;

    public CynetiaVMapManager(String pageName) {
        this.pageName = pageName;
    }

    /**
     * launchMode and pageMode are fixed at 1 both in the log line and in the JSON, whatever the
     * arguments are.
     */
    public final void open(int engineID, int scene, int pageType, boolean withGps) {
        BusinessLog.info("CynetiaVMapManager", "open", StringBuilderConcat.newBuilder("engineID:", engineID, ",scene:", scene, ",launchMode:1,pageType:").append(pageType).append(",pageMode:1").toString());
        // Only ints and fixed literals are inserted, so no escaping is needed; for example,
        // pageType 2 produces the line "pageType": 2, inside module.param.
        StringBuilder params = new StringBuilder();
        params.append("{\n");
        params.append("\"module\": {\n");
        params.append("\"name\": \"eyrie\",\n");
        params.append("\"param\": {\n");
        params.append("\"launchMode\": ").append("1").append(",\n");
        params.append("\"engineId\": ").append(engineID).append(",\n");
        params.append("\"sceneType\": ").append(scene).append(",\n");
        params.append("\"pageType\": ").append(pageType).append(",\n");
        params.append("\"componentTokens\": [");
        // The component token list depends on the scene: Ride and Walk share most tokens and
        // differ in two entries, and every other scene gets a separate, longer list.
        if (scene == NaviSceneType.Ride.value()) {
            params.append("10115,10118,10119,10605,10105,10113,80000,20003,10633");
        } else if (scene == NaviSceneType.Walk.value()) {
            params.append("10115,10118,10119,10605,10401,10110,80000,20003,10633");
        } else {
            params.append("10208,10219,10227,20003,70000,10303,10101,10206,10203,10226,10205,10209,10602,10608,10632");
        }
        params.append("],\n");
        params.append("\"pageMode\": ").append("1").append("\n");
        params.append("}\n");
        params.append("},\n");
        params.append("\"properties\": {\n");
        params.append("\"theme\": {\n");
        params.append("\"modeFirst\": false\n");
        params.append("}\n");
        params.append("}\n");
        params.append("}");
        String newParams = params.toString();
        String pageParam = "";
        // The view is created for the engine before the page is opened on it, and the page is
        // shown afterwards.
        VMapLocalService.get(IVMapPageLifeManagerEx.class).newMapView(engineID);
        VMapLocalService.get(IVMapPageLifeManagerEx.class).open(engineID, pageName, newParams, pageParam, true, false, "default", 0);
        IVMapPageLifeManagerEx vMapPageLifeManager = VMapLocalService.get(IVMapPageLifeManagerEx.class);
        vMapPageLifeManager.show(engineID, pageName, false, false);
        // When withGps is false, open attaches no business at all.
        if (withGps) {
            VMapBusinessManager.attachBusiness("gps", null, engineID);
        }
    }

    /**
     * Each overload forwards to the event center of the given engine; Java picks the overload by
     * the argument's static type, so an object implementing several listener interfaces needs a
     * cast to pick one.
     */
    public static void registerListener(int engineId, IVMapPoiClickListener vMapPoiClickListener) {
        VMapDslEventCenter.getInstance(engineId).registerListener(vMapPoiClickListener);
    }

    public static void registerListener(int engineId, IVMapLevelChangeOverListener iVMapLevelChangeOverListener) {
        VMapDslEventCenter.getInstance(engineId).registerListener(iVMapLevelChangeOverListener);
    }

    public static void registerListener(int engineId, IVMapLayerClickListener vMapLayerClickListener) {
        VMapDslEventCenter.getInstance(engineId).registerListener(vMapLayerClickListener);
    }

    public static void registerListener(int engineId, IVMapCenterChangeOverListener vMapCenterChangeOverListener) {
        VMapDslEventCenter.getInstance(engineId).registerListener(vMapCenterChangeOverListener);
    }
}
