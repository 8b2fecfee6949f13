/*
 * Turns a JSON scene description into a CustomOverlayScene and registers it with the IHorusService
 * for a map engine. addFromAjx reads the scene id and uses parseConfigs to build a map from config
 * id to typed config. parseOverly then builds one overlay per entry of "overlays" by looking up
 * its configId and passing it to a per-type parser that attaches that config. Each registered
 * scene is kept by scene id so removeFromAjx can hand the same object back to the service.
 * updateFromAjx is a remove followed by a fresh add under the same id.
 */
package com.cynetia.solution.overlay;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.api.services.support.BusinessLog;
import com.amap.api.services.support.PathUrlResolver;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.solution.service.CynetiaServiceManager;
import com.cynetia.solution.service.interfaces.IHorusService;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomOverlayAjxManager {
    public static final String TAG = "CustomOverlayAjxManager";

    /**
     * Looked up once in the constructor from CynetiaServiceManager; every add and remove goes
     * through this service.
     */
    private final IHorusService mHorusService;
    /**
     * Maps scene id to the scene object handed to the service, so a later remove can pass that
     * same instance; entries are put only after the service call and dropped in removeFromAjx.
     */
    private final HashMap<Integer, CustomOverlayScene> mCustomOverlaySceneMap;

    private CustomOverlayAjxManager() {
        mHorusService = (IHorusService) CynetiaServiceManager.getService(IHorusService.class);
        mCustomOverlaySceneMap = new HashMap<>();
    }

    /**
     * Returns the one instance held by InstanceHolder, created when that holder class is first
     * initialized.
     */
    public static CustomOverlayAjxManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Builds the config-id lookup used by parseOverly. Entries that are not objects, have an
     * unknown type or have an empty id are skipped, so the empty string is never a key. A repeated
     * id replaces the earlier entry: for [{"id":"a","type":"marker"},{"id":"a","type":"line"}] the
     * map ends with "a" mapped to a line config.
     */
    private HashMap<String, CustomBaseConfig> parseConfigs(JSONArray configArray) {
        final HashMap<String, CustomBaseConfig> configHashMap = new HashMap<>();

        for (int i = 0; i < configArray.length(); i++) {
            JSONObject config = configArray.optJSONObject(i);
            if (config == null) {
                continue;
            }

            String configType = config.optString("type");

            String configId = config.optString("id");

            // Stays null for an unrecognised type, which the check below then skips.
            CustomBaseConfig baseConfig = null;

            switch (configType) {
                //parse config
                case "marker":
                    baseConfig = parseCustomMarkConfig(config);
                    break;
                case "polygon":
                    baseConfig = parseCustomPolygonConfig(config);
                    break;
                case "bubble":
                    baseConfig = parseCustomBubbleConfig(config);
                    break;
                case "line":
                    baseConfig = parseCustomLineConfig(config);
                    break;
                default:
                    //do nothing
                    break;
            }

            // The type-specific parse has already run, so a config with a valid type but an empty
            // id is built and then discarded.
            if (TextUtils.isEmpty(configId) || baseConfig == null) {
                continue;
            }

            // The id is also stored on the config itself as its name.
            baseConfig.setConfigName(configId);
            configHashMap.put(configId, baseConfig);
        }

        return configHashMap;
    }

    /**
     * Builds a bubble config with collision settings, anchor and offset. Collision params are
     * attached only when "collision" is present and is an object. Then missing booleans default to
     * true, except selectDirectionByRoute which defaults to false, missing ints default to 0, and
     * missing percents become NaN because optDouble has no fallback here.
     */
    private CustomBubbleOverlay.CustomBubbleConfig parseCustomBubbleConfig(JSONObject config) {
        CustomBubbleOverlay.CustomBubbleConfig bubbleConfig = new CustomBubbleOverlay.CustomBubbleConfig();

        if (config.has("collision")) {
            CustomBubbleCollisionParams collisionParams = new CustomBubbleCollisionParams();
            JSONObject collision = config.optJSONObject("collision");
            if (collision != null) {
                collisionParams.groupId = collision.optInt("groupId");
                collisionParams.screen = collision.optBoolean("screen", true);
                collisionParams.route = collision.optBoolean("route", true);
                collisionParams.altRoute = collision.optBoolean("altRoute", true);
                collisionParams.pointFilter = collision.optBoolean("pointFilter", true);
                collisionParams.viewFilter = collision.optBoolean("viewFilter", true);
                collisionParams.areaPercent = (float) collision.optDouble("areaPercent");
                collisionParams.routePercent = (float) collision.optDouble("routePercent");
                collisionParams.altRoutePercent = (float) collision.optDouble("altRoutePercent");
                collisionParams.badcasePolicy = collision.optInt("badcasePolicy");
                collisionParams.algoPolicy = collision.optInt("algoPolicy");
                collisionParams.markerType = collision.optInt("markerType");
                collisionParams.elementBadCasePolicy = collision.optInt("elementBadCasePolicy");
                collisionParams.selectDirectionByRoute =
                        collision.optBoolean("selectDirectionByRoute");
                bubbleConfig.setCustomBubbleCollisionParams(collisionParams);
            }
        }

        // One CustomBubbleParams is always added, even with no anchor or offset; missing anchor
        // coordinates become NaN and missing offsets 0.
        CustomBubbleParams params = new CustomBubbleParams();
        JSONObject anchor = config.optJSONObject("anchor");
        if (anchor != null) {
            params.anchorX = (float) anchor.optDouble("x");
            params.anchorY = (float) anchor.optDouble("y");
        }
        JSONObject offset = config.optJSONObject("offset");
        if (offset != null) {
            params.offsetX = offset.optInt("x");
            params.offsetY = offset.optInt("y");
        }
        bubbleConfig.addCustomParams(params);
        // Zoom range and priorities are applied last, on top of the defaults the new config
        // carries.
        setBaseConfigParams(bubbleConfig, config);
        return bubbleConfig;
    }

    /**
     * Builds a bubble overlay at "coordinate", returning null when the config is of another type
     * or coordinate is absent; a missing lat or lon becomes NaN.
     */
    private CustomBubbleOverlay parseCustomBubbleOverlay(JSONObject overlay, CustomBaseConfig config) {
        CustomBubbleOverlay customOverlay = new CustomBubbleOverlay();
        // The config comes from the configId lookup, not from the overlay type, so an overlay
        // typed "bubble" that points at a config of another type is dropped here.
        if (!(config instanceof CustomBubbleOverlay.CustomBubbleConfig)) {
            return null;
        }
        CustomBubbleOverlay.CustomBubbleConfig customConfig = (CustomBubbleOverlay.CustomBubbleConfig) config;

        JSONObject coordinate = overlay.optJSONObject("coordinate");
        if (coordinate == null) {
            return null;
        }
        customOverlay.latitude = coordinate.optDouble("lat");
        customOverlay.longitude = coordinate.optDouble("lon");

        // The params belong to the config, which every overlay with the same configId receives, so
        // the resolved xml written here is seen through that config by all of them.
        CustomBubbleParams params = (CustomBubbleParams) customConfig.getFirstCustomParams();
        params.xml = PathUrlResolver.resolve(overlay.optString("xml"));

        customOverlay.setCustomConfig(customConfig);
        return customOverlay;
    }

    /**
     * Builds a line config from "textureParams"; without that object the line params keep their
     * defaults. Unlike the polygon border, a missing pointDistance becomes 0 here rather than NaN.
     */
    private CustomLineOverlay.CustomLineConfig parseCustomLineConfig(JSONObject config) {
        CustomLineOverlay.CustomLineConfig lineConfig =
                new CustomLineOverlay.CustomLineConfig();
        CustomLineParams lineParams = new CustomLineParams();
        JSONObject textureParams = config.optJSONObject("textureParams");
        if (textureParams != null) {
            lineParams.lineWidth = textureParams.optInt("lineWidth");
            lineParams.fillColor = textureParams.optString("fillColor");
            lineParams.useCap = textureParams.optBoolean("useCap");
            lineParams.pointDistance =
                    (float) textureParams.optDouble("pointDistance", 0.0);

            // A border line is set only when the key borderColor exists; its width defaults to 0
            // when borderLineWidth is missing.
            if (textureParams.has("borderColor")) {
                CustomLineParams borderParams = new CustomLineParams();
                borderParams.fillColor = textureParams.optString("borderColor");
                borderParams.lineWidth = textureParams.optInt("borderLineWidth");
                lineConfig.setBorderLineParams(borderParams);
            }
        }
        lineConfig.setCustomParams(lineParams);

        setBaseConfigParams(lineConfig, config);
        return lineConfig;
    }

    private CustomLineOverlay parseCustomLineOverlay(JSONObject overlay, CustomBaseConfig config) {
        CustomLineOverlay customOverlay = new CustomLineOverlay();
        // The same rule as for bubbles: an overlay whose config is not a line config is dropped.
        if (!(config instanceof CustomLineOverlay.CustomLineConfig)) {
            return null;
        }
        CustomLineOverlay.CustomLineConfig customConfig =
                (CustomLineOverlay.CustomLineConfig) config;

        // Stored as given; optJSONArray yields null when "locations" is missing or is not an
        // array.
        customOverlay.locationsArray = overlay.optJSONArray("locations");
        // textureUrl is written as given, without PathUrlResolver, into the first params of the
        // shared config; a missing key gives an empty string.
        customConfig.getFirstCustomParams().textureUrl = overlay.optString("textureUrl");
        customOverlay.setCustomConfig(customConfig);
        return customOverlay;
    }

    /**
     * Marker configs carry only an anchor plus the base zoom and priority values; a missing anchor
     * keeps the params' defaults.
     */
    private CustomMarkOverlay.CustomMarkConfig parseCustomMarkConfig(JSONObject config) {
        CustomMarkOverlay.CustomMarkConfig markConfig =
                new CustomMarkOverlay.CustomMarkConfig();
        CustomMarkParams markParams = new CustomMarkParams();
        JSONObject anchor = config.optJSONObject("anchor");
        if (anchor != null) {
            markParams.anchorX = (float) anchor.optDouble("x");
            markParams.anchorY = (float) anchor.optDouble("y");
        }
        markConfig.setCustomParams(markParams);

        setBaseConfigParams(markConfig, config);
        return markConfig;
    }

    /**
     * Same shape as the bubble overlay parser: null for a wrong config type or an absent
     * coordinate, NaN for a missing lat or lon.
     */
    private CustomMarkOverlay parseCustomMarkOverlay(JSONObject overlay, CustomBaseConfig config) {
        CustomMarkOverlay customOverlay = new CustomMarkOverlay();
        if (!(config instanceof CustomMarkOverlay.CustomMarkConfig)) {
            return null;
        }
        CustomMarkOverlay.CustomMarkConfig customConfig =
                (CustomMarkOverlay.CustomMarkConfig) config;

        JSONObject coordinate = overlay.optJSONObject("coordinate");
        if (coordinate == null) {
            return null;
        }
        customOverlay.latitude = coordinate.optDouble("lat");
        customOverlay.longitude = coordinate.optDouble("lon");

        CustomMarkParams params = (CustomMarkParams) customConfig.getFirstCustomParams();
        // xml and textureUrl go into params shared across overlays with this config. Here only
        // textureUrl goes through PathUrlResolver.resolve, while the bubble parser runs xml through it.
        params.xml = overlay.optString("xml");
        customConfig.getFirstCustomParams().textureUrl =
                PathUrlResolver.resolve(overlay.optString("textureUrl"));
        customOverlay.setCustomConfig(customConfig);
        return customOverlay;
    }

    /**
     * The border params are always set, filled from "borderTextureParams" when that object is
     * present; a present object without pointDistance gives NaN. The polygon fill colour comes
     * from the top-level "fillColor", not from the border object.
     */
    private CustomPolygonOverlay.CustomPolygonConfig parseCustomPolygonConfig(JSONObject config) {
        CustomPolygonOverlay.CustomPolygonConfig polygonConfig = new CustomPolygonOverlay.CustomPolygonConfig();
        CustomLineParams lineParams = new CustomLineParams();

        JSONObject borderTextureParams = config.optJSONObject("borderTextureParams");
        if (borderTextureParams != null) {
            lineParams.lineWidth = borderTextureParams.optInt("lineWidth");
            lineParams.fillColor = borderTextureParams.optString("fillColor");
            lineParams.textureUrl = borderTextureParams.optString("textureUrl");
            lineParams.useCap = borderTextureParams.optBoolean("useCap");
            lineParams.pointDistance = (float) borderTextureParams.optDouble("pointDistance");
        }
        polygonConfig.setBorderCustomParams(lineParams);

        polygonConfig.polygonColor = config.optString("fillColor");
        setBaseConfigParams(polygonConfig, config);
        return polygonConfig;
    }

    /**
     * Polygon overlays take only their "locations" array, which may be null, plus the shared
     * config.
     */
    private CustomPolygonOverlay parseCustomPolygonOverlay(JSONObject overlay, CustomBaseConfig config) {
        CustomPolygonOverlay customOverlay = new CustomPolygonOverlay();
        if (!(config instanceof CustomPolygonOverlay.CustomPolygonConfig)) {
            return null;
        }
        CustomPolygonOverlay.CustomPolygonConfig customConfig = (CustomPolygonOverlay.CustomPolygonConfig) config;

        customOverlay.locationsArray = overlay.optJSONArray("locations");
        customOverlay.setCustomConfig(customConfig);
        return customOverlay;
    }

    /**
     * Builds the scene from the overlay array in array order. The overlay's own "type" picks the
     * parser and its "configId" picks the config, and each parser returns null when the two
     * disagree, for example an overlay typed "marker" whose configId names a polygon config. An
     * overlay with no configId looks up the empty string, which parseConfigs never stores, so it
     * is skipped.
     */
    private CustomOverlayScene parseOverly(HashMap<String, CustomBaseConfig> configHashMap, JSONArray overlayArray) {
        CustomOverlayScene scene = new CustomOverlayScene();

        for (int i = 0; i < overlayArray.length(); i++) {
            JSONObject overlay = overlayArray.optJSONObject(i);
            if (overlay == null) {
                continue;
            }
            String overlayType = overlay.optString("type");

            String configId = overlay.optString("configId");

            CustomBaseConfig config = configHashMap.get(configId);
            if (config == null) {
                continue;
            }

            CustomBaseOverlay customOverlay = null;

            switch (overlayType) {
                //parse overlay
                case "marker":
                    customOverlay = parseCustomMarkOverlay(overlay, config);
                    break;
                case "polygon":
                    customOverlay = parseCustomPolygonOverlay(overlay, config);
                    break;
                case "bubble":
                    customOverlay = parseCustomBubbleOverlay(overlay, config);
                    break;
                case "line":
                    customOverlay = parseCustomLineOverlay(overlay, config);
                    break;
                default:
                    //do nothing
                    break;
            }

            if (customOverlay == null) {
                continue;
            }
            // Only overlays that parsed are added, so the scene can end up with none.
            scene.addCustomOverlay(customOverlay);
        }

        return scene;
    }

    /**
     * Each optInt uses the config's current value as fallback, so absent keys keep the values the
     * config was constructed with.
     */
    private void setBaseConfigParams(@NonNull CustomBaseConfig config, @NonNull JSONObject configData) {
        config.maxZoom = configData.optInt("maxZoom", config.maxZoom);
        config.minZoom = configData.optInt("minZoom", config.minZoom);
        config.mainPriority = configData.optInt("mainPriority", config.mainPriority);
        config.subPriority = configData.optInt("subPriority", config.subPriority);
    }

    /**
     * Parses the scene JSON and registers it for engineId. Nothing happens when the id is missing
     * or 0, or when "configs" or "overlays" is missing or empty. Malformed JSON is logged through
     * SExceptionLog and nothing is registered.
     */
    public void addFromAjx(int engineId, String ajx) {
        BusinessLog.info(TAG, "addFromAjx", ajx);
        try {
            JSONObject overlayScene = new JSONObject(ajx);
            int sceneId = overlayScene.optInt("id", 0);
            if (sceneId == 0) {
                return;
            }

            JSONArray configs = overlayScene.optJSONArray("configs");
            JSONArray overlays = overlayScene.optJSONArray("overlays");
            if (configs == null || overlays == null
                    || configs.length() == 0 || overlays.length() == 0) {
                BusinessLog.warn(TAG, "addFromAjx", "configArray or overlayArray is null");
                return;
            }
            // Configs must be parsed first because overlays resolve their configs by id.
            HashMap<String, CustomBaseConfig> configHashMap = parseConfigs(configs);
            CustomOverlayScene scene = parseOverly(configHashMap, overlays);
            // The scene is passed to the service before it is recorded, even when parseOverly kept
            // no overlays.
            mHorusService.addCustomOverlayScene(engineId, scene);
            // A scene already stored under this id is replaced in the map.
            mCustomOverlaySceneMap.put(sceneId, scene);
        } catch (JSONException e) {
            SExceptionLog.e(TAG, "addFromAjx", e);
        }
    }

    /**
     * Removes the scene registered under sceneId from the service for engineId and forgets it; an
     * unknown id does nothing.
     */
    public void removeFromAjx(int engineId, int sceneId) {
        BusinessLog.info(TAG, "removeFromAjx", String.valueOf(sceneId));
        if (mCustomOverlaySceneMap.containsKey(sceneId)) {
            mHorusService.removeCustomOverlayScene(engineId, mCustomOverlaySceneMap.get(sceneId));
            mCustomOverlaySceneMap.remove(sceneId);
        }
    }

    /**
     * Replaces a scene by removing the one stored under the JSON's id and then adding the new
     * description. Because addFromAjx checks its input only after the removal, an update whose
     * configs or overlays are empty leaves the scene removed.
     */
    public void updateFromAjx(int engineId, String ajx) {
        BusinessLog.info(TAG, "updateFromAjx", ajx);
        try {
            JSONObject sceneRoot = new JSONObject(ajx);
            int sceneId = sceneRoot.optInt("id", 0);

            if (sceneId == 0) {
                return;
            }

            removeFromAjx(engineId, sceneId);
            addFromAjx(engineId, ajx);
        } catch (JSONException e) {
            SExceptionLog.e(TAG, "updateFromAjx", e);
        }
    }

    /**
     * Holder class whose static field is initialized on first access, giving a single shared
     * manager.
     */
    public static final class InstanceHolder {
        public static final CustomOverlayAjxManager INSTANCE = new CustomOverlayAjxManager();
    }
}
