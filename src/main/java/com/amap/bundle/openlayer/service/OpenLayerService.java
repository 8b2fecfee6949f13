/*
 * Relays open-layer commands to the map engine. For each layer ID or JSON config it picks one of
 * three routes on the VMapSceneWrapper for the map tool bundle: global calls for the traffic IDs
 * 9001 and 9003, per-scene calls when AMapPageUtil reports a current VMap page ID, and otherwise
 * the IMapView that lazyMapView fetches once. Static flags record whether the two traffic layers
 * are shown. show, hide and the traffic switch methods write these flags, and
 * initTrafficsOpenLayer, isOpenLayer and the query methods read them. The traffic switch itself is
 * map setting "103" kept through SyncManagerProxy, while checked layers, the layer list and
 * listeners live in OpenLayerStore and OpenLayerListeners.
 */
package com.amap.bundle.openlayer.service;

import android.text.TextUtils;

import com.amap.api.services.support.OpenLayerStore;
import com.amap.api.services.support.OpenLayerListRequester;
import com.amap.api.services.support.BaseBundleService;
import com.amap.api.services.support.UiThreadPoster;
import com.amap.api.services.support.BundleServiceManager;
import com.amap.api.services.support.OpenLayerListeners;
import com.amap.bundle.utils.ui.ToastHelper;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.annotation.BundleInterface;
import com.autonavi.bundle.amaphome.api.IAMapHomeService;
import com.autonavi.bundle.openlayer.api.IOpenLayerService;
import com.autonavi.bundle.openlayer.entity.LayerItem;
import com.amap.api.services.support.SyncManagerProxy;
import com.autonavi.jni.vmap.dsl.MapSceneObjDef;
import com.autonavi.jni.vmap.dsl.VMapSceneWrapper;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mapinterface.IMapView;
import com.cynetia.solution.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@BundleInterface(IOpenLayerService.class)
public class OpenLayerService extends BaseBundleService implements IOpenLayerService {

    /**
     * Static, so every instance and the task posted by initTrafficsOpenLayer see the same value.
     * It is written by show(9003), hide(9003), showTrafficLayerNew and hideTrafficLayerNew.
     */
    public static boolean trafficEventShown = false;
    /**
     * Written only by show(9001) and hide(9001), and read back through isDefaultTrafficShow and
     * isOpenLayer.
     */
    public static boolean defaultTrafficShown = false;
    /**
     * Built once by lazyMapView and not replaced anywhere in this class. Once the map view is
     * collected, get() yields null and every caller skips its IMapView branch.
     */
    public static WeakReference<IMapView> mapViewRef;
    /**
     * Written only by setIsEnvironmentMap. While it is true, isOpenLayer reports true whatever the
     * traffic flags say.
     */
    public static boolean environmentMap = false;
    /**
     * Set to true the first time lazyMapView builds the reference. Nothing in this class reads it.
     */
    public static boolean mapViewInitialized = false;
    /**
     * The service instance the bundle loader created last; the map base app clears both when it
     * is destroyed.
     */
    public static boolean sInited = false;
    /**
     * Each construction overwrites this, so it always refers to the most recently built instance.
     */
    public static OpenLayerService sInstance;

    public OpenLayerService() {
        sInstance = this;
        sInited = true;
    }

    /**
     * The reference is created only on the first call and then reused. If DoNotUseTool.getMapView
     * returned null at that moment, the wrapped null stays, and this keeps returning null even
     * after a map view exists.
     */
    public static IMapView lazyMapView() {
        if (mapViewRef == null) {
            mapViewInitialized = true;
            mapViewRef = new WeakReference<>(DoNotUseTool.getMapView());
        }
        return mapViewRef.get();
    }

    /**
     * Pushes the traffic config (9001) globally, and the event config (9003) while setting "103"
     * is on, and turns all global open layers on. Then it posts a task through UiThreadPoster.post that shows or
     * hides 9001 and 9003 from the stored flags. Off the map home page both are hidden. If the home
     * service is missing, the page counts as the home page.
     */
    public void initTrafficsOpenLayer() {
        VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setGlobalOpenLayerJsonData(IOpenLayerService.TRAFFIC_EVENT_LAYER_CONFIG);
        if (isTrafficLayerChecked()) {
            VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setGlobalOpenLayerJsonData(IOpenLayerService.TRAFFIC_EVENT_FAST_LAYER_CONFIG);
        }
        VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setGlobalAllOpenLayerOn(true);
        // The flags and the home-page check are read when the posted task runs, not when it is
        // posted. A show or hide in between is therefore reflected in the result.
        UiThreadPoster.post(new Runnable() {
            public void run() {
                IAMapHomeService aMapHomeService = BundleServiceManager.getInstance().getBundleService(IAMapHomeService.class);
                // The home page is treated as current when the home service cannot be resolved.
                // For example, a null service with defaultTrafficShown true still shows 9001.
                boolean isMainPageIn = aMapHomeService == null || aMapHomeService.isMapHomePage(AMapPageUtil.getPageContext());
                if (isDefaultTrafficShow() && isMainPageIn) {
                    show(9001);
                } else {
                    hide(9001);
                }
                // With setting "103" off, 9003 is neither shown nor hidden here, so its current
                // visibility is left untouched.
                if (isTrafficLayerChecked()) {
                    if (isTafficEventShow() && isMainPageIn) {
                        show(9003);
                    } else {
                        hide(9003);
                    }
                }
            }
        });
    }

    public void showTrafficLayer() {
    }

    public void hideTrafficLayer() {
    }

    /**
     * Returns true only for the two sub-layer IDs listed. Any other value, including 9001 and
     * 9003, gives false.
     */
    public boolean isTrafficSubLayerID(int id) {
        return id == 9000004 || id == 9000003;
    }

    public void showTrafficLayerNew() {
        // The setting is written first, so isTrafficLayerChecked already reports the new value
        // when changeTrafficLayerSwitch reads it back to pick the toast text.
        SyncManagerProxy.getInstance().putMapSettingToDataJsonTemp("103", 1);
        trafficEventShown = true;
        VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setGlobalIsDynamicTrafficOn(true);
    }

    public void hideTrafficLayerNew() {
        // This mirrors showTrafficLayerNew: setting "103" becomes 0, the 9003 flag is cleared and
        // dynamic traffic is switched off.
        SyncManagerProxy.getInstance().putMapSettingToDataJsonTemp("103", 0);
        trafficEventShown = false;
        VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setGlobalIsDynamicTrafficOn(false);
    }

    public boolean isTafficEventShow() {
        return trafficEventShown;
    }

    /**
     * A request that matches the stored setting does nothing, so repeating the same state shows no
     * toast.
     */
    public void changeTrafficLayerSwitch(boolean isOn) {
        if (isOn != isTrafficLayerChecked()) {
            if (isOn) {
                showTrafficLayerNew();
            } else {
                hideTrafficLayerNew();
            }
            int messageId;
            // The stored setting is read back after the write rather than trusting isOn. For
            // example, isOn true with the setting at 0 runs showTrafficLayerNew, the setting
            // becomes 1, and the "opened" message is chosen.
            if (isTrafficLayerChecked()) {
                messageId = R.string.map_layer_traffic_layer_is_opened_new;
            } else {
                messageId = R.string.map_layer_traffic_layer_is_closed_new;
            }
            ToastHelper.showToast(AMapAppGlobal.getApplication().getResources().getString(messageId));
        }
    }

    /**
     * This is the only source for the traffic switch state, and initTrafficsOpenLayer and
     * changeTrafficLayerSwitch both consult it.
     */
    public boolean isTrafficLayerChecked() {
        return SyncManagerProxy.getInstance().getMapSettingDataJsonTemp("103");
    }

    public void requestLayerData() {
        OpenLayerListRequester.request();
    }

    /**
     * Listeners go into the shared OpenLayerListeners singleton, so a registration made through
     * any instance is visible to all of them.
     */
    public void addLayerDataListener(LayerDataListener listener) {
        OpenLayerListeners.getInstance().layerListeners.add(listener);
    }

    public void removeLayerDataListener(LayerDataListener listener) {
        OpenLayerListeners.getInstance().layerListeners.remove(listener);
    }

    public void addSkinDataListener(IOpenLayerService.SkinDataListener listener) {
        OpenLayerListeners.getInstance().skinListeners.add(listener);
    }

    public void removeSkinDataListener(IOpenLayerService.SkinDataListener listener) {
        OpenLayerListeners.getInstance().skinListeners.remove(listener);
    }

    public ArrayList<LayerItem> getLayerList() {
        return OpenLayerStore.loadLayers();
    }

    /**
     * The preference key is the decimal text of the ID, so ID 42 is stored under "42". An ID never
     * saved reads as false.
     */
    public boolean isLayerChecked(int id) {
        return OpenLayerStore.CHECKED_PREFS.getBooleanValue(String.valueOf(id), false);
    }

    public void saveLayerChecked(int id, boolean checked) {
        OpenLayerStore.CHECKED_PREFS.putBooleanValue(String.valueOf(id), checked);
    }

    /**
     * Collects every preference key in OpenLayerStore.CHECKED_PREFS whose value is Boolean true and parses as an integer.
     * Keys that are not numeric are skipped, so stray flags in the same preferences file never
     * reach the result.
     */
    public ArrayList<Integer> getLayerCheckedId() {
        Map<String, ?> keys = OpenLayerStore.CHECKED_PREFS.sharedPrefs().getAll();
        ArrayList<Integer> layers = new ArrayList<>();
        for (String key : keys.keySet()) {
            // The instanceof test also drops null values and entries of other types before the
            // cast.
            if (keys.get(key) instanceof Boolean) {
                if (((Boolean) keys.get(key)).booleanValue()) {
                    try {
                        layers.add(Integer.valueOf(key));
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }
        return layers;
    }

    /**
     * Returns 0 when no update time has been stored.
     */
    public long getLayerListUpdateTime() {
        return OpenLayerStore.LAYER_PREFS.getLongValue("key_layer_list_updated_time", 0L);
    }

    public void append(String layerData) {
        // the traffic layer configs are global, not bound to the current page
        if (IOpenLayerService.TRAFFIC_EVENT_LAYER_CONFIG.equals(layerData) || IOpenLayerService.TRAFFIC_EVENT_FAST_LAYER_CONFIG.equals(layerData)) {
            VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setGlobalOpenLayerJsonData(layerData);
            return;
        }
        // Any other config is bound to the current VMap scene when one exists. An empty layerData
        // is still passed on here, because only the IMapView fallback below checks for emptiness.
        String currentSceneName = AMapPageUtil.getCurrentVMapPageId();
        if (!TextUtils.isEmpty(currentSceneName)) {
            VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setOpenLayerJsonData(currentSceneName, layerData);
            return;
        }
        // This is the last route: the raw config bytes go straight to the map view. The call is
        // silently skipped when there is no map view or no data.
        IMapView mapView = lazyMapView();
        if (mapView != null && !TextUtils.isEmpty(layerData)) {
            mapView.appendOpenLayer(layerData.getBytes());
        }
    }

    /**
     * Affects only the current scene, or the map view when no scene ID is available. The global
     * traffic layers are left alone.
     */
    public void enable() {
        String currentSceneName = AMapPageUtil.getCurrentVMapPageId();
        if (!TextUtils.isEmpty(currentSceneName)) {
            VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setAllOpenLayerOn(currentSceneName, true);
            return;
        }
        IMapView mapView = lazyMapView();
        if (mapView != null) {
            mapView.setOpenLayerVisibility(true);
        }
    }

    /**
     * Mirrors enable with false: the whole open-layer set of the current scene, or the map view's,
     * is switched off.
     */
    public void disable() {
        String currentSceneName = AMapPageUtil.getCurrentVMapPageId();
        if (!TextUtils.isEmpty(currentSceneName)) {
            VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setAllOpenLayerOn(currentSceneName, false);
            return;
        }
        IMapView mapView = lazyMapView();
        if (mapView != null) {
            mapView.setOpenLayerVisibility(false);
        }
    }

    public void show(int id) {
        MapSceneObjDef.OpenlayerItem openlayeritem;
        // enable runs before the single layer is turned on, so showing any layer also switches on
        // the open-layer set of the current scene or map view.
        enable();
        // Fetched before the branch, even for 9001 and 9003, so showing a global layer also builds
        // the lazy map view reference.
        IMapView mapView = lazyMapView();
        // 9001 and 9003 are global traffic layers
        if (id == 9001) {
            defaultTrafficShown = true;
            openlayeritem = new MapSceneObjDef.OpenlayerItem();
            openlayeritem.openlayerID = id;
            openlayeritem.properties = new MapSceneObjDef.OpenlayerItemProperties();
            openlayeritem.properties.showLayer = true;
            VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setGlobalOpenLayerOn(openlayeritem);
        } else if (id == 9003) {
            trafficEventShown = true;
            openlayeritem = new MapSceneObjDef.OpenlayerItem();
            openlayeritem.openlayerID = id;
            openlayeritem.properties = new MapSceneObjDef.OpenlayerItemProperties();
            openlayeritem.properties.showLayer = true;
            VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setGlobalOpenLayerOn(openlayeritem);
        } else {
            // Layers other than 9001 and 9003 go to the current scene when there is one, and
            // otherwise to the map view by ID. With neither available the call does nothing.
            String currentSceneName = AMapPageUtil.getCurrentVMapPageId();
            if (!TextUtils.isEmpty(currentSceneName)) {
                MapSceneObjDef.OpenlayerItem openlayeritem2 = new MapSceneObjDef.OpenlayerItem();
                openlayeritem2.openlayerID = id;
                openlayeritem2.properties = new MapSceneObjDef.OpenlayerItemProperties();
                openlayeritem2.properties.showLayer = true;
                VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setOpenLayerOn(currentSceneName, openlayeritem2);
            } else if (mapView != null) {
                mapView.setOpenLayerVisibility(id, true);
            }
        }
    }

    public void show(List<Integer> ids) {
        // The list is processed only when a map view exists, even though scene-bound layers would
        // not need it. A null or empty list does nothing.
        if (lazyMapView() != null && ids != null && ids.size() > 0) {
            for (Integer id : ids) {
                show(id.intValue());
            }
        }
    }

    public void hide(int id) {
        MapSceneObjDef.OpenlayerItem openlayeritem;
        // Unlike show, hide does not call disable, so the other layers keep their visibility.
        IMapView mapView = lazyMapView();
        // 9001 and 9003 are global traffic layers
        if (id == 9001) {
            defaultTrafficShown = false;
            openlayeritem = new MapSceneObjDef.OpenlayerItem();
            openlayeritem.openlayerID = id;
            openlayeritem.properties = new MapSceneObjDef.OpenlayerItemProperties();
            openlayeritem.properties.showLayer = false;
            VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setGlobalOpenLayerOn(openlayeritem);
        } else if (id == 9003) {
            trafficEventShown = false;
            openlayeritem = new MapSceneObjDef.OpenlayerItem();
            openlayeritem.openlayerID = id;
            openlayeritem.properties = new MapSceneObjDef.OpenlayerItemProperties();
            openlayeritem.properties.showLayer = false;
            VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setGlobalOpenLayerOn(openlayeritem);
        } else {
            String currentSceneName = AMapPageUtil.getCurrentVMapPageId();
            if (!TextUtils.isEmpty(currentSceneName)) {
                MapSceneObjDef.OpenlayerItem openlayeritem2 = new MapSceneObjDef.OpenlayerItem();
                openlayeritem2.openlayerID = id;
                openlayeritem2.properties = new MapSceneObjDef.OpenlayerItemProperties();
                openlayeritem2.properties.showLayer = false;
                VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setOpenLayerOn(currentSceneName, openlayeritem2);
            } else if (mapView != null) {
                mapView.setOpenLayerVisibility(id, false);
            }
        }
    }

    /**
     * Mirrors show(List): it needs a map view and a non-empty list, then hides each ID in turn.
     */
    public void hide(List<Integer> ids) {
        if (lazyMapView() != null && ids != null && ids.size() > 0) {
            for (Integer id : ids) {
                hide(id.intValue());
            }
        }
    }

    /**
     * Layer IDs come from the keys of OpenLayerStore.LAYER_PREFS's preferences, minus the two bookkeeping keys removed
     * below. Any other key that is not a decimal integer makes Integer.valueOf throw
     * NumberFormatException here, which is not caught.
     */
    public void hideAll() {
        IMapView mapView = lazyMapView();
        // Without a map view nothing is hidden, not even the global traffic layers 9001 and 9003.
        if (mapView != null) {
            hide(9001);
            hide(9003);
            ArrayList<Integer> layers = new ArrayList<>();
            Map<String, ?> keys = OpenLayerStore.LAYER_PREFS.sharedPrefs().getAll();
            keys.remove("key_layer_list_md5");
            keys.remove("key_layer_list_updated_time");
            for (String key : keys.keySet()) {
                layers.add(Integer.valueOf(key));
            }
            // Each ID goes through hide(int). If an ID of 9001 or 9003 were stored, it would
            // simply be hidden again by the global path.
            hide(layers);
        }
    }

    public void delete(int layerId) {
        // The two traffic layers are deleted globally. All other IDs follow the same
        // scene-then-map-view order used by append.
        if (layerId == 9001 || layerId == 9003) {
            VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setGlobalOpenLayerDelete(layerId);
            return;
        }
        String currentSceneName = AMapPageUtil.getCurrentVMapPageId();
        if (!TextUtils.isEmpty(currentSceneName)) {
            VMapSceneWrapper.getInstance(MapSceneObjDef.BundleToken.kANDBundleMapTool).setOpenLayerDelete(currentSceneName, layerId);
            return;
        }
        IMapView mapView = lazyMapView();
        if (mapView != null) {
            mapView.deleteOpenLayer(layerId);
        }
    }

    public boolean isDefaultTrafficShow() {
        return defaultTrafficShown;
    }

    /**
     * Returns true while either traffic layer is flagged as shown or the environment map flag is
     * set.
     */
    public boolean isOpenLayer() {
        return defaultTrafficShown || trafficEventShown || environmentMap;
    }

    public void setIsEnvironmentMap(boolean isEnvironment) {
        environmentMap = isEnvironment;
    }
}
