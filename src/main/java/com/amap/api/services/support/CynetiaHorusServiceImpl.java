/*
 * Adapts IHorusService calls onto the navigation engine and the custom-overlay managers. The
 * navigation calls (adding and removing listeners, get, and both set overloads) look up the
 * CynetiaNavi for the main map engine on every call. When that lookup gives null, they log an
 * error and return without effect, and get returns an empty string. Overlay scene calls go
 * unchanged to the CustomOverlayManager or CustomOverlayAjxManager singletons, and route lookup
 * goes straight to ModuleService. The class holds no state besides its log tag.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import com.autonavi.jni.startup.lite.ModuleService;
import com.cynetia.navisdk.jni.CynetiaNetworkHelper;
import com.cynetia.solution.map.CynetiaMapManager;
import com.cynetia.solution.navi.CynetiaNavi;
import com.cynetia.solution.navi.CynetiaNaviManager;
import com.cynetia.solution.overlay.CustomOverlayAjxManager;
import com.cynetia.solution.overlay.CustomOverlayManager;
import com.cynetia.solution.overlay.CustomOverlayScene;
import com.cynetia.solution.service.interfaces.IHorusService;
import com.cynetia.solution.service.interfaces.INaviEvent;

public final class CynetiaHorusServiceImpl implements IHorusService {

    private static final String TAG = "CynetiaHorusServiceImpl";

    // Navi instance bound to the main map engine, may be null
    private static CynetiaNavi getCynetiaNavi() {
        // Looked up fresh on each call rather than cached, so each call reaches whichever navi
        // currently belongs to the main engine id.
        return CynetiaNaviManager.getInstance()
                .getCynetiaNavi(CynetiaMapManager.getInstance().getMainMapEngineId());
    }

    @Override
    public final void addCustomOverlayScene(int sceneKey, CustomOverlayScene scene) {
        // The third argument is fixed at 0 on this path; only the key and scene come from the
        // caller.
        CustomOverlayManager.getInstance().addCustomOverlay(sceneKey,scene,0);
    }

    @Override
    public final void addCustomOverlaySceneFromAjx(int containerId, String data) {
        CustomOverlayAjxManager.getInstance().addFromAjx(containerId,data);
    }

    @Override
    public final void addEventListener(INaviEvent iNaviEvent) {
        BusinessLogUtils.info(TAG, "addEventListener", "");
        CynetiaNavi cynetiaNavi = getCynetiaNavi();
        // Without a navi instance the listener is not registered anywhere, and the caller gets no
        // failure signal; only the error log records it.
        if (cynetiaNavi == null) {
            BusinessLogUtils.error(TAG, "addEventListener", "cynetiaNavi is null");
            return;
        }
        cynetiaNavi.addNaviEventListener(iNaviEvent);
    }

    @Override
    public final void drawCustomOverlay(int sceneKey, String drawJson) {
        CustomOverlayManager.getInstance().drawCustomOverlay(sceneKey,drawJson);
    }

    @Override
    public final String get(int key, String params) {
        BusinessLogUtils.info(TAG, "get", "key:" + key + ",params:" + params);
        CynetiaNavi cynetiaNavi = getCynetiaNavi();
        if (cynetiaNavi == null) {
            BusinessLogUtils.error(TAG, "set", "cynetiaNavi is null");
            // Returns an empty string rather than null, the same value used when the command
            // yields nothing.
            return "";
        }
        String send = cynetiaNavi.sendGetCommand(key, params);
        // A null or empty reply from sendGetCommand is folded into the empty string, so this
        // method never returns null.
        if (!TextUtils.isEmpty(send)) {
            return send;
        }
        return "";
    }

    @Override
    public final String getRoutePathById(String routeId) {
        // Long.parseLong throws NumberFormatException for a null or non-numeric routeId, which
        // propagates before anything is logged; for example "12345" is looked up as 12345L.
        String routeById = ModuleService.getRouteInfoById(Long.parseLong(routeId));
        BusinessLogUtils.info(TAG, "getRoutePathById", "routeId:" + routeId + "|routePath:" + routeById);
        return routeById;
    }

    @Override
    public final void removeAllEventListener() {
        BusinessLogUtils.info(TAG, "removeEventListener", "");
        CynetiaNavi cynetiaNavi = getCynetiaNavi();
        // As in addEventListener, a missing navi leaves any registered listeners untouched.
        if (cynetiaNavi == null) {
            BusinessLogUtils.error(TAG, "removeEventListener", "cynetiaNavi is null");
            return;
        }
        cynetiaNavi.removeAllNaviEventListener();
    }

    @Override
    public final void removeCustomOverlayScene(int sceneKey, CustomOverlayScene scene) {
        CustomOverlayManager.getInstance().clearCustomOverlay(sceneKey,scene);
    }

    @Override
    public final void removeCustomOverlaySceneFromAjx(int containerId, int sceneKey) {
        CustomOverlayAjxManager.getInstance().removeFromAjx(containerId,sceneKey);
    }

    @Override
    public final void removeEventListener(INaviEvent iNaviEvent) {
        BusinessLogUtils.info(TAG, "removeEventListener", "");
        CynetiaNavi cynetiaNavi = getCynetiaNavi();
        if (cynetiaNavi == null) {
            BusinessLogUtils.error(TAG, "removeEventListener", "cynetiaNavi is null");
            return;
        }
        cynetiaNavi.removeNaviEventListener(iNaviEvent);
    }

    /**
     * Delegates to the three-argument overload with callbackId 0, so it shares that method's
     * logging and null-navi handling.
     */
    @Override
    public final void set(int key, String params) {
        set(key, params, 0);
    }

    @Override
    public final void setCustomXMLContent(String customXMLContent) {
        BusinessLogUtils.info(TAG, "setCustomXMLContent", "content:" + customXMLContent);
        // Null or empty content is logged and then dropped, so CynetiaNetworkHelper only ever
        // receives non-empty text.
        if (TextUtils.isEmpty(customXMLContent)) {
            return;
        }
        CynetiaNetworkHelper.setCustomXMLContent(customXMLContent);
    }

    @Override
    public final void updateCustomOverlayScene(int sceneKey, CustomOverlayScene scene) {
        CustomOverlayManager.getInstance().updateCustomOverlay(sceneKey,scene);
    }

    @Override
    public final void updateCustomOverlaySceneFromAjx(int containerId, String data) {
        CustomOverlayAjxManager.getInstance().updateFromAjx(containerId,data);
    }

    @Override
    public final void set(int key, String value, int callbackId) {
        BusinessLogUtils.info(TAG, "set", "key:" + key + ",value:" + value + ",callbackId:" + callbackId);
        CynetiaNavi cynetiaNavi = getCynetiaNavi();
        if (cynetiaNavi == null) {
            BusinessLogUtils.error(TAG, "set", "cynetiaNavi is null");
            return;
        }
        // The key, value and callbackId go to sendCommand unchanged; nothing is returned to the
        // caller.
        cynetiaNavi.sendCommand(key, value, callbackId);
    }
}
