/*
 * Drives the GPS marker layer of the native map engine from Java. Mode and visibility changes go
 * out two ways: as DSL JSON through sendDsl and as numeric commands through VMapBusinessManager.
 * Change events from the engine come back through gpsEventListener, which updates showMode,
 * visible and the GPS button state. The constructor registers a texture loader, an event receiver
 * and a page-lifecycle listener, and destroy removes them. The texture loader turns requested
 * resource ids into image bytes, taken either from the avatar loader or from the shared
 * GpsTextureDefaults map. pageContext holds the last non-transparent page that started, and
 * sendDsl falls back to it inside a plan container.
 */
package com.amap.api.services.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.amap.AppInterfaces;
import com.amap.api.services.a.DeviceFeatureChecker;
import com.amap.location.type.location.Location;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.bundle.amaphome.uitls.MapHomeCloudConfigUtils;
import com.autonavi.bundle.pageframework.vmap.IVMapPlanContainer;
import com.autonavi.bundle.uitemplate.interfaces.IMainPageFeaturePage;
import com.autonavi.common.IPageContext;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.jni.vmap.business.EventReceiverManager;
import com.autonavi.jni.vmap.business.IEventReceiver;
import com.autonavi.jni.vmap.business.VMapBusinessManager;
import com.autonavi.jni.vmap.dsl.IVMapDslManager;
import com.autonavi.jni.vmap.dsl.IVMapPageLifeManager;
import com.autonavi.jni.vmap.dsl.MapSceneObjDef;
import com.autonavi.jni.vmap.dsl.VMapJniInit;
import com.autonavi.jni.vmap.dsl.VMapLocalService;
import com.autonavi.jni.vmap.texture.IVMapTextureLoader;
import com.autonavi.jni.vmap.texture.VMapCustomTextureObserver;
import com.autonavi.jni.vmap.texture.VMapTextureLoaderManager;
import com.autonavi.jni.vmap.texture.VMapTextureParam;
import com.autonavi.jni.vmap.texture.VMapTextureWrapper;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.fragmentcontainer.page.PageTheme;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.suspend.DynamicAvatarLoader;
import com.autonavi.map.suspend.IGpsLayer;
import com.autonavi.map.suspend.refactor.ISuspendManager;
import com.autonavi.map.suspend.refactor.gps.IGpsManager;
import com.autonavi.minimap.ajx3.Ajx3PageInterface;
import com.autonavi.minimap.lifehook.IPageLifeCycleManager;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class GpsLayerController implements IGpsLayer {
    public final IVMapDslManager dslManager;
    public final int engineId;
    public IPageContext pageContext;

    /**
     * Mode codes as mapped in setShowMode and the event handler: 0 northup, 1 headup, 2 normal, 3
     * animation_headup.
     */
    public int showMode = 0;
    /**
     * Written only by setShowMode, just before showMode changes. Northup uses it to choose its
     * animated command.
     */
    public int previousShowMode = 0;
    public boolean visible = true;
    /**
     * Static, so it is shared by every instance. The texture loader compares requested ids against
     * the icon reported by the overlay manager's GPS layer.
     */
    public static int userPhotoIcon = 0;
    public DynamicAvatarLoader avatarLoader;

    public final GpsTextureDefaults textures;

    /**
     * Ajx3 page URLs that isGlobalPage treats as global. They are filled once by
     * registerGlobalPages during construction.
     */
    public final HashSet globalPageUrls;
    public EventReceiverManager eventReceiverManager = null;

    public final IPageLifeCycleManager.IStartAndStopListener pageLifeListener;


    /**
     * One shared defaults instance. The constructor also stores it in textures, so the loader
     * reads this same map.
     */
    public static final GpsTextureDefaults defaultTextures = new GpsTextureDefaults();
    @NonNull
    @Override
    public final IGpsLayerDefaultTextureProvider getDefaultTextureProvider() {
        return defaultTextures;
    }



    @NonNull
    @Override
    public final String getVMapPageId() {
        // The page lifecycle manager is queried with the main engine id, not the raw engineId.
        int i = VMapJniInit.getMainEngineID(engineId);
        return VMapLocalService.get(IVMapPageLifeManager.class).getTopPageId(i);
    }

    @Override
    public final int gpsUserPhotoIcon() {
        return userPhotoIcon;
    }


    @Override
    public final int getShowMode() {
        return showMode;
    }




    @Override
    public final void setGpsUserPhotoIcon(int iconRes) {
        userPhotoIcon = iconRes;
    }

    @Override
    public final void setDynamicAvatarLoader(DynamicAvatarLoader loader) {
        Objects.toString(loader);
        this.avatarLoader = loader;
    }

    @Override
    public final PoiHolder getGpsLayerItem() {
        GeoPoint center = BundleServiceLocator.ServiceLocator.instance.getBundleService(unnamed.LocationService2.class).getCenter();
        Location location = AppInterfaces.getLocationService().getLatestLocation();
        PoiHolder poiHolder = new PoiHolder(center);
        // state is set to 0 and then overwritten by the bearing, truncated toward zero: a bearing
        // of 123.9 gives 123.
        poiHolder.state = 0;
        poiHolder.state = (int) location.getBearing();
        AppInterfaces.getLocationService().isGnssLocating();

        if (DoNotUseTool.getContext() == null) {
            AMapAppGlobal.getApplication();
        }
        poiHolder.label = "";
        return poiHolder;
    }

    @Override
    public final boolean isVisible() {
        return visible;
    }

    @Override
    public final void clearFocus() {
    }


    @Override
    public final void setClickable(boolean clickable) {
    }

    @Override
    public final void setMoveToFocus(boolean moveToFocus) {
    }

    @Override
    public final void setLayerMapCenter(Point point, boolean animate) {
        // A null point sends nothing at all.
        if (point == null) return;

        int mainX = point.x;
        int mainY = point.y;

        JSONObject json = new JSONObject();
        try {
            json.put("projectCenterX", mainX);
            json.put("projectCenterY", mainY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The new projection center is always sent first. The follow-up mode command is sent only
        // when animating. It is sent for showMode 0, 1 and 3, so with showMode 2 only the center
        // goes out.
        VMapBusinessManager.sendCommand(100003, json.toString());

        if (animate) {
            if (showMode == 0) {
                VMapBusinessManager.sendCommand(100004, null);
            } else if (showMode == 1 || showMode == 3) {
                VMapBusinessManager.sendCommand(100005, null);
            }
        }
    }

    @Override
    public final void setShow3DCityMode() {
        final String key = "108";
        // Both the map setting with key "108" must equal "1" and the cloud config must allow 3D
        // city before anything happens.
        boolean isEnable = "1".equals(SyncManagerProxy.getInstance().getMapSettingDataString(key));
        if (MapHomeCloudConfigUtils.is3DCityCloudConfig() && isEnable) {
            int i = MapHomeCloudConfigUtils.get3DCityAngleFromCloudConfig();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("cameraDegree", i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This goes through setShowMode with animate on. If the layer is already in mode 0,
            // the early return there drops this camera-degree JSON.
            setShowMode(0, jsonObject.toString(), true);
        }
    }

    @Override
    public final void setVisible(boolean z) {
        // The DSL is sent before the local flag changes. The engine can also change the flag
        // through a changeType 4 event.
        sendDsl(1, z ? "true" : "false");
        this.visible = z;
    }

    @Override
    public final void setShowMode(int showType) {
        setShowMode(showType, null, true);
    }

    @Override
    public final void setShowMode(int i, String jsonParams, boolean animate) {
        if (DebugConstant.DEBUG) {
            Log.getStackTraceString(new Exception("GpsLayer#setShowMode"));
        }
        // Requesting the current mode sends nothing and leaves previousShowMode untouched.
        if (showMode == i) return;

        int nextShowMode = i;
        previousShowMode = showMode;
        this.showMode = nextShowMode;

        // Normal mode only updates the DSL and sends no business command. Codes outside 0 to 3
        // update the fields but send nothing.
        if (nextShowMode == 2) {
            sendDsl(101, "normal");
        } else {
            int commandId;
            if (nextShowMode == 1) {
                sendDsl(101, "headup");
                // Animated requests use 100010, others 100005. The caller's jsonParams is
                // forwarded unchanged.
                commandId = animate ? 100010 : 100005;
                VMapBusinessManager.sendCommand(commandId, jsonParams, VMapJniInit.getMainEngineID(engineId));
            } else if (nextShowMode == 3) {
                sendDsl(101, "animation_headup");
                commandId = animate ? 100010 : 100005;
                VMapBusinessManager.sendCommand(commandId, jsonParams, VMapJniInit.getMainEngineID(engineId));
            } else if (nextShowMode == 0) {
                sendDsl(101, "northup");
                if (animate) {
                    // For example, going from headup (1) to northup with animation sends 100011,
                    // while coming from normal (2) sends 100009.
                    commandId = (previousShowMode == 3 || previousShowMode == 1) ? 100011 : 100009;
                } else {
                    commandId = 100004;
                }
                VMapBusinessManager.sendCommand(commandId, jsonParams, VMapJniInit.getMainEngineID(engineId));
            }
        }
    }

    public GpsLayerController(int engineId) {
        this.textures = defaultTextures;
        this.globalPageUrls = new HashSet();
        // Only onPageLifeStarted does anything. It records the page so sendDsl has a fallback when
        // the current page is a plan container.
        this.pageLifeListener = new IPageLifeCycleManager.IStartAndStopListener() {
            @Override
            public final void onPageLifeStarted(@NonNull WeakReference<IPageContext> pageRef) {
                IPageContext page = pageRef.get();
                // Transparent pages are skipped, so pageContext keeps the last opaque page
                // underneath them.
                if (page instanceof PageTheme.Transparent) {
                    return;
                }

                pageContext = page;
                if (DebugConstant.DEBUG) {
                    Objects.toString(page);
                }
            }

            @Override
            public final void onPageLifeStopped(@NonNull WeakReference<IPageContext> pageRef) {
            }
        };
        this.engineId = engineId;
        this.dslManager = VMapLocalService.get(IVMapDslManager.class);

        VMapTextureLoaderManager mgr = VMapTextureLoaderManager.get(VMapJniInit.getMainEngineID(engineId));
        if (mgr != null) {
            // Field initializers run before the constructor body, so textureLoader and
            // gpsEventListener are already built when they are registered here.
            mgr.addLoader(textureLoader);
        }

        // The manager is kept in a field so destroy removes the receiver from the same instance it
        // was added to.
        this.eventReceiverManager = EventReceiverManager.get(VMapJniInit.getMainEngineID(engineId));
        if (eventReceiverManager != null) {
            eventReceiverManager.addEventReceiver(gpsEventListener);
        }
        initServices();
        // The URL set must be filled before any sendDsl call reaches isGlobalPage.
        registerGlobalPages();
        registerPageListener();
    }

    public final void registerPageListener() {
        IPageLifeCycleManager.IStartAndStopListener listener = this.pageLifeListener;
        if (listener != null) {
            com.autonavi.minimap.lifehook.LifeHookManager.getInstance().addListener(listener);
        }
    }


    public static void initServices() {
        DeviceFeatureChecker.hasGpsProvider(AMapAppGlobal.getApplication());
        ModuleInitializer.initialize();
    }

    public final void registerGlobalPages() {
        globalPageUrls.add("path://amap_bundle_search/src/search_result/pages/SearchResultPage.tsx.js");
        globalPageUrls.add("path://amap_bundle_idqplus/src/idqframework/IDQPlusPage.tsx.js");
        globalPageUrls.add("path://amap_bundle_idqmax/src/pages/SearchIdqMaxPage.page.js");
        globalPageUrls.add("path://amap_bundle_poi/src/poi.jsx.js");
        globalPageUrls.add("path://amap_bundle_mine/src/pages/MarkPointEntry.page.js");
        globalPageUrls.add("path://amap_bundle_footprint/src/pages/MarkPointSuccessTip.page.js");
        globalPageUrls.add("path://amap_bundle_idqplus/src/IDQCityCard/pages/IDQCityCardPage.page.js");
        globalPageUrls.add("path://amap_bundle_search/src/next2/pages/SearchResultPageNext2.page.js");
    }

    public final IVMapTextureLoader textureLoader = new IVMapTextureLoader() {
        @Override
        public final boolean loadCustomTextureData(int engineId, VMapTextureParam param, VMapCustomTextureObserver observer) {
            return false;
        }

        @Override
        public final boolean loadTextureData(int engineId, VMapTextureParam param, VMapTextureWrapper wrapper) {
            int resId = param.resId;
            Objects.toString(avatarLoader);

            // The avatar path applies only when a loader is set and the requested id equals the
            // current user photo icon. If the avatar bytes are null or empty, the method returns
            // false without trying the default map.
            if (avatarLoader != null && param.resId == DoNotUseTool.getMapManager().getOverlayManager().getGpsLayer().gpsUserPhotoIcon()) {
                byte[] avatarData = avatarLoader.loadAvatarTexture(param.resId);
                if (avatarData == null || avatarData.length <= 0) return false;
                wrapper.setData(2, avatarData);
                return true;
            }

            GpsTextureDefaults defaults = textures;
            int id = param.resId;
            int iconId = -1;
            // An id missing from the map leaves iconId at -1, so the method returns false.
            if (defaults.textureMap.containsKey(id)) {
                iconId = (Integer) defaults.textureMap.get(id);
            }

            if (iconId >= 0) {
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeResource(AMapAppGlobal.getApplication().getResources(), iconId);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    wrapper.setData(2, null);
                    return true;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The decoded bitmap is re-encoded as PNG, and those bytes are passed with the
                // same format code 2 used for avatar data.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] pngBytes = baos.toByteArray();
                wrapper.setData(2, pngBytes);
                return true;
            }

            return false;
        }
    };

    @Override
    public final void destroy() {
        int mainEngineId = VMapJniInit.getMainEngineID(engineId);
        // Each registration made in the constructor is undone here against the same main engine
        // id, after the "gps" business is detached.
        VMapBusinessManager.detachBusiness("gps", mainEngineId);

        VMapTextureLoaderManager mgr = VMapTextureLoaderManager.get(mainEngineId);
        if (mgr != null) {
            mgr.removeLoader(textureLoader);
        }

        // Remove event receiver
        if (this.eventReceiverManager != null) {
            eventReceiverManager.removeEventReceiver(gpsEventListener);
        }

        // Remove page life listener
        IPageLifeCycleManager.IStartAndStopListener listener = this.pageLifeListener;
        if (listener != null) {
            com.autonavi.minimap.lifehook.LifeHookManager.getInstance().removeListener(listener);
        }
    }

    @Override
    public final void resetShowModeTexture(int mode) {
        // Sets the mode directly, without sending DSL or commands and without updating
        // previousShowMode.
        this.showMode = mode;
    }

    public final IEventReceiver gpsEventListener = new IEventReceiver() {
        @Override
        public final void onEvent(int eventId, String eventData) {
            // Empty or malformed event data is dropped before any state changes.
            if (TextUtils.isEmpty(eventData)) return;
            JSONObject json;
            try {
                json = new JSONObject(eventData);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            if (eventId == 20001) {
                if (DebugConstant.DEBUG) json.toString();
                if (DebugConstant.DEBUG) json.optInt("changeType");

                // changeType 4 sets visible from newValue, where 1 means true. changeType 1
                // carries a mode name in newValue. Any other type, or an unknown mode name, leaves
                // the state unchanged.
                if (json.optInt("changeType") == 4) {
                    visible = json.optInt("newValue") == 1;
                } else if (json.optInt("changeType") == 1) {
                    String val = json.optString("newValue");
                    ISuspendManager suspendManager = DoNotUseTool.getSuspendManager();
                    IGpsManager gpsManager = suspendManager != null ? suspendManager.getGpsManager() : null;

                    // Each mode name sets showMode to the same code setShowMode uses. Headup and
                    // animation_headup both set button state 6, normal sets 1 and northup sets 2.
                    switch (val) {
                        case "normal":
                            showMode = 2;
                            if (gpsManager != null) gpsManager.setDSLGpsButtonState(1);
                            break;
                        case "headup":
                            showMode = 1;
                            if (gpsManager != null) gpsManager.setDSLGpsButtonState(6);
                            break;
                        case "northup":
                            showMode = 0;
                            if (gpsManager != null) gpsManager.setDSLGpsButtonState(2);
                            break;
                        case "animation_headup":
                            showMode = 3;
                            if (gpsManager != null) gpsManager.setDSLGpsButtonState(6);
                            break;
                    }
                }
            } else if (eventId == 20003) {
            }
        }
    };

    public final boolean isGlobalPage(@NonNull IPageContext context) {
        // While the home page is showing, every context counts as global.
        if (AMapPageUtil.isHomePage()) return true;

        if (context instanceof IMainPageFeaturePage) return true;

        if (context instanceof Ajx3PageInterface) {
            // An Ajx3 page counts as global only if its URL exactly matches one of the registered
            // strings.
            return globalPageUrls.contains(((Ajx3PageInterface) context).getAjx3Url());
        }

        return false;
    }

    public final void sendDsl(int command, String params) {
        // The current page is used, unless it is a plan container. In that case the last opaque
        // page recorded by the lifecycle listener is used instead.
        IPageContext context = AMapPageUtil.getPageContext();

        // Inside a VMap plan container, use the last non-transparent page instead
        if (context instanceof IVMapPlanContainer) {
            context = this.pageContext;
        }

        // With no page available, for example in a plan container before any page has started,
        // nothing is sent.
        if (context == null) return;

        boolean isGlobal = isGlobalPage(context);
        // The page id is the context's toString value.
        String pageId = String.valueOf(context);

        // Global pages get staticShowType and actionType "global"; other pages get "default" and
        // "local". params is placed verbatim inside quotes, so setVisible(true) yields
        // "params":"true". Callers in this class pass only plain words.
        String json = "{" +
                "\"components\":[" +
                "{" +
                "\"type\":\"gps\"," +
                "\"staticShowType\":\"" + (isGlobal ? "global" : "default") + "\"," +
                "\"componentAction\":[" +
                    "{" +
                        "\"actionType\":\"" + (isGlobal ? "global" : "local") + "\"," +
                        "\"command\":" + command + "," +
                        "\"params\":\"" + params + "\" " +
                    "}" +
                "]" +
                "}" +
                "]" +
                "}";

        // Unlike the business commands, the DSL update is keyed by the raw engineId.
        dslManager.updateDsl(MapSceneObjDef.BundleToken.kANDBundleMapTool, engineId, pageId, json);
    }


    /**
     * Texture id to drawable table. The six IntPair getters give id (first) and drawable (second),
     * and the constructor copies them into textureMap before adding further entries.
     */
    public static final class GpsTextureDefaults implements IGpsLayerDefaultTextureProvider {
        public final IntPair shineTexture = new IntPair(210130, com.cynetia.solution.R.drawable.navi_map_flash);
        public final IntPair shineGreyTexture = new IntPair(210131, com.cynetia.solution.R.drawable.navi_map_flash_grey);
        public final IntPair validTexture = new IntPair(210100, com.cynetia.solution.R.drawable.navi_map_gps_locked);
        public final IntPair noSensorTexture = new IntPair(210101, com.cynetia.solution.R.drawable.marker_gps_no_sensor);
        public final IntPair noSensorGreyTexture = new IntPair(210103, com.cynetia.solution.R.drawable.marker_gps_no_sensor_grey);
        public final IntPair dynamicValidTexture = new IntPair(210110, com.cynetia.solution.R.drawable.gps_photo_icon);

        public final HashMap textureMap = new HashMap();

        @NonNull
        @Override
        public final IntPair getGpsShineTexture() {
            return shineTexture;
        }

        @NonNull
        @Override
        public final IntPair getGpsShineGreyTexture() {
            return shineGreyTexture;
        }

        @NonNull
        @Override
        public final IntPair getGpsValidTexture() {
            return validTexture;
        }

        @NonNull
        @Override
        public final IntPair getGpsNoSensorTexture() {
            return noSensorTexture;
        }

        @NonNull
        @Override
        public final IntPair getGpsNoSensorGreyTexture() {
            return noSensorGreyTexture;
        }

        @NonNull
        @Override
        public final IntPair getDynamicGpsValidTexture() {
            return dynamicValidTexture;
        }

        public GpsTextureDefaults() {
            textureMap.put(getGpsShineTexture().first, getGpsShineTexture().second);
            textureMap.put(getGpsShineGreyTexture().first, getGpsShineGreyTexture().second);
            textureMap.put(getGpsNoSensorTexture().first, getGpsNoSensorTexture().second);
            textureMap.put(getGpsValidTexture().first, getGpsValidTexture().second);
            textureMap.put(getGpsNoSensorGreyTexture().first, getGpsNoSensorGreyTexture().second);
            textureMap.put(getDynamicGpsValidTexture().first, getDynamicGpsValidTexture().second);
            // Keys put later replace earlier ones. So 210100 and 210101, first added from the
            // valid and no-sensor pairs, end up mapped to gps_normal_icon and gps_white_icon, and
            // that is what the loader decodes.
            textureMap.put(210104, com.cynetia.solution.R.drawable.gps_direction_normal_icon);
            textureMap.put(210114, com.cynetia.solution.R.drawable.gps_direction_photo_icon);
            textureMap.put(210100, com.cynetia.solution.R.drawable.gps_normal_icon);
            textureMap.put(210101, com.cynetia.solution.R.drawable.gps_white_icon);
            textureMap.put(210102, com.cynetia.solution.R.drawable.gps_orange_icon);
            textureMap.put(210105, com.cynetia.solution.R.drawable.gps_direction_sector_icon);
            textureMap.put(210120, com.cynetia.solution.R.drawable.gps_compass_icon_circle_night);
            textureMap.put(210121, com.cynetia.solution.R.drawable.gps_compass_icon_east_night);
            textureMap.put(210122, com.cynetia.solution.R.drawable.gps_compass_icon_south_night);
            textureMap.put(210123, com.cynetia.solution.R.drawable.gps_compass_icon_west_night);
            textureMap.put(210124, com.cynetia.solution.R.drawable.gps_compass_icon_north_night);
            textureMap.put(210016, com.cynetia.solution.R.drawable.gps_compass_enlarge_icon);
        }
    }

}
