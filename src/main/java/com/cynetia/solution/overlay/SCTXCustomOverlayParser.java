/*
 * Turns a JSON response into a map of overlay scenes keyed by businessId. parseJson reads each
 * "routeCorrelation" entry's "renders" under that entry's routeId, then reads the "independent"
 * object under DEFAULT_ROUTE_ID. parseOverlayData passes each overlay array to a parse method for
 * its type; that method builds the overlay, fills it through the matching set*Params method and
 * stores it with putOverlayToList. Every step writes into one shared map, so a later overlay with
 * an already used businessId replaces the earlier one, and the order of calls decides which one
 * survives.
 */
package com.cynetia.solution.overlay;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SCTXCustomOverlayParser {

    /**
     * The three bubble tables are indexed in parallel by the same i from 0 to 3 in setBubbleParams
     * and getXml, so they must keep the same length (four rows) and row order; index 0 pairs
     * anchor {0.0, 0.5}, line path {-60, 0} and offset {-78, 0}.
     */
    public static final float[][] BUBBLE_ANCHORS = {
            {0.0f, 0.5f}, {0.5f, 0.0f}, {1.0f, 0.5f}, {0.5f, 1.0f}
    };
    public static final int[][] BUBBLE_LINE_PATHS = {
            {-60, 0}, {0, -60}, {60, 0}, {0, 60}
    };
    public static final int[][] BUBBLE_OFFSETS = {
            {-78, 0}, {0, -78}, {-78, 0}, {0, -78}
    };

    /**
     * Route id given to overlays parsed from the top-level "independent" object rather than from a
     * "routeCorrelation" entry.
     */
    public static final String DEFAULT_ROUTE_ID = "-1";

    /**
     * Builds one directional bubble body, or returns null when "template" is missing or empty. A
     * placeholder is filled only when its source object exists: with no "backgroundImage",
     * "descriptionFont" or "icon", the matching placeholders stay in the text as literal braces.
     * Keys missing inside a present object are replaced with an empty string, because optString
     * returns "" for them.
     */
    private static String getXml(JSONObject jsonObject, int index, String color) {
        String xml = jsonObject.optString("template");
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        JSONObject backgroundImage = jsonObject.optJSONObject("backgroundImage");
        if (backgroundImage != null) {
            xml = xml.replace("{backgroundImage}", backgroundImage.optString("leftBottom"));
        }
        xml = xml.replace("{title}", jsonObject.optString("title"))
                .replace("{description}", jsonObject.optString("description"))
                .replace("{titleColor}", jsonObject.optString("titleFontColor"));
        JSONObject descriptionFont = jsonObject.optJSONObject("descriptionFont");
        if (descriptionFont != null) {
            String descriptionColor = descriptionFont.optString("color");
            String descriptionDarkColor = descriptionFont.optString("darkColor");
            xml = xml.replace("{descriptionColor}", descriptionColor);
        }
        JSONObject icon = jsonObject.optJSONObject("icon");
        if (icon != null) {
            xml = xml.replace("{icon}", icon.optString("url"))
                    .replace("{iconWidth}", icon.optString("width"))
                    .replace("{iconHeight}", icon.optString("height"));
        }
        StringBuilder builder = new StringBuilder();
        // Wraps the filled template in an animated row whose leading line element is drawn with
        // the given color and the path from BUBBLE_LINE_PATHS[index]; for index 1 the path reads
        // "(0,-60)".
        builder.append("<div id='animationId'").append("style='display: flex; flex-direction: row '")
                .append("animation='none: animationkey'").append("animationkey='type: 2; duration: 500; count: 1; from: 0 100 0; to: 0 0 0'>")
                .append("<line id='lineStylePath'").append("style='width: 10px; background-image: linear-gradient(to left,").append(color).append(",").append(color).append(")'").append("path-start-pos='Y' path='(").append(BUBBLE_LINE_PATHS[index][0]).append(",").append(BUBBLE_LINE_PATHS[index][1]).append(")'></line>")
                .append(xml)
                .append("</div>");
        return builder.toString();
    }

    /**
     * 解析区域
     *
     * @param mCustomOverlayMap 存储解析结果的map
     * @param sceneId           当前业务所属的场景
     * @param jsonArray         解析数据
     */
    private static void parseAreas(Map<String, CustomOverlayScene> mCustomOverlayMap,
                                   String sceneId, JSONArray jsonArray) {
        // A null or empty array adds nothing; each element otherwise yields one polygon overlay,
        // stored only if putOverlayToList accepts it.
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            CustomPolygonOverlay overlay = new CustomPolygonOverlay();
            setAreasParams(overlay, jsonObject);
            putOverlayToList(mCustomOverlayMap, sceneId, overlay, jsonObject);
        }
    }

    /**
     * 解析气泡
     *
     * @param mCustomOverlayMap 存储解析结果的map
     * @param sceneId           当前业务所属的场景
     * @param jsonArray         解析数据
     */
    private static void parseBubbles(Map<String, CustomOverlayScene> mCustomOverlayMap,
                                     String sceneId, JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }
        // Used for both large and small bubbles, which are parsed and stored in the same way.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            CustomBubbleOverlay overlay = new CustomBubbleOverlay();
            setBubblesParams(overlay, jsonObject);
            putOverlayToList(mCustomOverlayMap, sceneId, overlay, jsonObject);
        }
    }

    /**
     * 解析请求Json响应
     *
     * @param response Json响应
     * @return 相对应的条件触发map
     */
    public static Map<String, CustomOverlayScene> parseJson(JSONObject response) {
        // A null response gives null rather than an empty map; any other response gets a fresh
        // map, empty when no entry yields a stored overlay.
        if (response == null) {
            return null;
        }
        Map<String, CustomOverlayScene> mCustomOverlayMap = new HashMap<>();
        JSONArray jsonArray = response.optJSONArray("routeCorrelation");

        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    // A missing routeId becomes "", and a missing "renders" object is ignored by
                    // parseOverlayData.
                    String routeId = jsonObject.optString("routeId");
                    JSONObject renders = jsonObject.optJSONObject("renders");
                    parseOverlayData(mCustomOverlayMap, renders, routeId);
                }
            }
        }
        // Independent overlays are parsed last, so one whose businessId matches a route overlay
        // replaces it in the map.
        parseOverlayData(mCustomOverlayMap, response.optJSONObject("independent"), DEFAULT_ROUTE_ID);
        return mCustomOverlayMap;
    }

    /**
     * 解析mark
     *
     * @param mCustomOverlayMap 存储解析结果的map
     * @param sceneId           当前业务所属的场景
     * @param jsonArray         解析数据
     */
    private static void parseMarks(Map<String, CustomOverlayScene> mCustomOverlayMap,
                                   String sceneId, JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            CustomMarkOverlay overlay = new CustomMarkOverlay();
            // A landmark without an "icon" object makes setMarkParams return false, so it is
            // dropped and never stored.
            boolean isSuccess = setMarkParams(overlay, jsonObject);
            if (isSuccess) {
                putOverlayToList(mCustomOverlayMap, sceneId, overlay, jsonObject);
            }
        }
    }

    /**
     * 解析JsonObject
     */
    private static void parseOverlayData(Map<String, CustomOverlayScene> mCustomOverlayMap, JSONObject jsonObject, String sceneId) {
        // The calls run in a fixed order: paths, landmarks, large bubbles, small bubbles, then
        // areas. When two entries share a businessId, the one parsed later wins.
        if (jsonObject == null) {
            return;
        }
        // 解析路线(CustomLineOverlay)
        parsePaths(mCustomOverlayMap, sceneId, jsonObject.optJSONArray("paths"));
        // 解析Mark(CustomMarkOverlay)
        parseMarks(mCustomOverlayMap, sceneId, jsonObject.optJSONArray("landmarks"));
        // 解析气泡(CustomBubbleOverlay)
        JSONArray rawBubbles = jsonObject.optJSONArray("largeBubbles");
        parseBubbles(mCustomOverlayMap, sceneId, rawBubbles);
        JSONArray smallBubbles = jsonObject.optJSONArray("smallBubbles");
        parseBubbles(mCustomOverlayMap, sceneId, smallBubbles);
        // 解析区域(CustomPolygonOverlay)
        JSONArray areas = jsonObject.optJSONArray("areas");
        parseAreas(mCustomOverlayMap, sceneId, areas);
    }

    /**
     * 解析路线
     * @param mCustomOverlayMap 存储解析结果的map
     * @param sceneId           当前业务所属的场景
     * @param jsonArray         解析数据
     */
    private static void parsePaths(Map<String, CustomOverlayScene> mCustomOverlayMap, String sceneId,
                                   JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            CustomLineOverlay overlay = new CustomLineOverlay();
            setPathParams(overlay, jsonObject);
            putOverlayToList(mCustomOverlayMap, sceneId, overlay, jsonObject);
        }
    }

    /**
     * 将坐标转换成JSONArray
     * @param rawPoints 带转换坐标
     * @return 转换成的JSONArray
     */
    private static JSONArray pointsToPositions(JSONArray rawPoints) {
        // Each non-empty string is split at commas: the first part is stored as "lon" and the
        // second as "lat", both as strings. For example, "116.3,39.9" becomes
        // {"lon":"116.3","lat":"39.9"}. Returns null for a null or empty input.
        JSONArray positions = new JSONArray();
        if (rawPoints == null || rawPoints.length() == 0) {
            return null;
        }
        try {
            for (int i = 0; i < rawPoints.length(); i++) {
                String point = rawPoints.optString(i);
                if (!TextUtils.isEmpty(point)) {
                    String[] pair = point.split(",");
                    JSONObject position = new JSONObject();
                    position.put("lon", pair[0]);
                    position.put("lat", pair[1]);
                    positions.put(position);
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return positions;
    }

    /**
     * 将解析出的覆盖物信息存储在Map中
     * @param mCustomOverlayMap 存储解析结果的map
     * @param sceneId           当前业务所属的场景
     * @param overlay           插件提供的覆盖物基类
     * @param jsonObject        解析数据
     */
    private static void putOverlayToList(Map<String, CustomOverlayScene> mCustomOverlayMap,
                                         String sceneId, CustomBaseOverlay overlay,
                                         JSONObject jsonObject) {
        // An overlay is kept only when both businessId and scene are non-empty. Each one gets its
        // own scene object holding just that overlay, with the caller's sceneId as its route id
        // and the raw JSON text kept alongside. Storing by businessId means a duplicate id
        // replaces the earlier entry.
        String businessId = jsonObject.optString("businessId");
        String scene = jsonObject.optString("scene");
        if (TextUtils.isEmpty(businessId) || TextUtils.isEmpty(scene)) {
            return;
        }
        CustomOverlayScene customOverlayScene = new CustomOverlayScene();
        customOverlayScene.setRouteId(sceneId);
        customOverlayScene.addCustomOverlay(overlay);
        customOverlayScene.setScene(scene);
        customOverlayScene.setBusinessId(businessId);
        customOverlayScene.setJsonData(jsonObject.toString());
        mCustomOverlayMap.put(businessId, customOverlayScene);
    }

    /**
     * 设置区域参数
     * @param overlay    插件提供的覆盖物基类
     * @param jsonObject 解析数据
     */
    public static void setAreasParams(CustomPolygonOverlay overlay, JSONObject jsonObject) {
        CustomPolygonOverlay.CustomPolygonConfig customPolygonConfig =
                new CustomPolygonOverlay.CustomPolygonConfig();
        // A border is configured only when lineTexture is non-empty. If textureLen is missing or
        // 0, it falls back to lineWidth: with lineWidth 8 and no textureLen, the texture length is
        // 8.
        String textureUrl = jsonObject.optString("lineTexture");
        if (!TextUtils.isEmpty(textureUrl)) {
            int lineWidth = jsonObject.optInt("lineWidth", 0);
            int textureLen = jsonObject.optInt("textureLen", 0);
            textureLen = textureLen == 0 ? lineWidth : textureLen;
            CustomLineParams customLineParams = new CustomLineParams.Builder()
                    .lineWidth(lineWidth)
                    .textureLen(textureLen)
                    .textureUrl(textureUrl)
                    .useCap(true)
                    .build();
            customPolygonConfig.setBorderCustomParams(customLineParams);
        }

        JSONArray points = jsonObject.optJSONArray("points");
        // Null when "points" is absent or empty; if a point is malformed, only the points before
        // it are kept.
        JSONArray rawLocationsArray = pointsToPositions(points);
        overlay.locationsArray = rawLocationsArray;

        String fillAreaColor = jsonObject.optString("fillAreaColor");
        customPolygonConfig.polygonColor = fillAreaColor;

        // The base zoom and priority values must go into the config before setCustomConfig hands
        // it to the overlay.
        setBaseOverlayParams(overlay, customPolygonConfig, jsonObject);

        overlay.setCustomConfig(customPolygonConfig);
    }

    /**
     * 设置基本覆盖物参数
     * @param overlay 基类
     * @param config     将要设置的config
     * @param jsonObject 解析数据
     */
    private static void setBaseOverlayParams(CustomBaseOverlay overlay, CustomBaseConfig config, JSONObject jsonObject) {
        if (jsonObject == null || overlay == null) {
            return;
        }
        // Each key is optional, and a missing one keeps the config's existing value as the
        // default. When the JSON or the overlay is null, the config is left untouched.
        config.maxZoom = jsonObject.optInt("maxMapLevel", config.maxZoom);
        config.minZoom = jsonObject.optInt("minMapLevel", config.minZoom);
        config.mainPriority = jsonObject.optInt("priority", config.mainPriority);
        config.subPriority = jsonObject.optInt("overlayPriority", config.subPriority);
    }

    /**
     * 设置气泡参数
     * @param overlay                要设置的气泡覆盖物
     * @param customBubbleConfig     气泡配置
     * @param renderSceneOverlayBean 解析数据
     */
    private static void setBubbleParams(CustomBubbleOverlay overlay, CustomBubbleOverlay.CustomBubbleConfig customBubbleConfig, JSONObject renderSceneOverlayBean) {
        String lineColor = renderSceneOverlayBean.optString("feetLineColor");
        // Falls back to a fixed blue when "feetLineColor" is absent or empty; the same color is
        // used for the centre dot and for the lines of the four directional bubbles.
        if (TextUtils.isEmpty(lineColor)) {
            lineColor = "#1A66FF";
        }
        // The first params entry, of paramType 1, is a centred dot whose inner circle uses
        // lineColor and which needs no template.
        CustomBubbleParams customParams = new CustomBubbleParams.Builder()
                .anchor(0.5f, 0.5f)
                .offset(0, 0)
                .paramType(1)
                .xml("<div style='display:flex;width:auto;height:auto;background:none;'>"
                        + "<div style='width:40px;height:40px;background-color:white;border-radius:20px;display:inline-block;'>"
                        + "<div style='width:20px;height:20px;position:absolute;left:10px;top:10px;background-color:" + lineColor + ";border-radius:10px;display:inline-block;'>"
                        + "</div></div></div>")
                .build();
        customBubbleConfig.addCustomParams(customParams);
        // Adds one paramType 2 entry per anchor index, four in all. When there is no template,
        // getXml returns null and each of these entries gets a null xml.
        for (int i = 0; i < BUBBLE_ANCHORS.length; i++) {
            customParams = new CustomBubbleParams.Builder()
                    .anchor(BUBBLE_ANCHORS[i][0], BUBBLE_ANCHORS[i][1])
                    .offset(BUBBLE_OFFSETS[i][0], BUBBLE_OFFSETS[i][1])
                    .xml(getXml(renderSceneOverlayBean, i, lineColor))
                    .paramType(2)
                    .build();
            customBubbleConfig.addCustomParams(customParams);
        }

        // The same fixed collision settings apply to every bubble, whatever the JSON contains.
        CustomBubbleCollisionParams bubbleCollisionParams = new CustomBubbleCollisionParams.Builder(100000)
                .route(false)
                .screen(false)
                .altRoute(false)
                .viewFilter(false)
                .pointFilter(true)
                .markerType(0)
                .algoPolicy(0)
                .badcasePolicy(0)
                .selectDirectionByRoute(false)
                .elementBadCasePolicy(0)
                .build();
        customBubbleConfig.setCustomBubbleCollisionParams(bubbleCollisionParams);
        // setBubbleParams is the step that attaches the config, so the base parameters must be
        // written before it runs.
        overlay.setCustomConfig(customBubbleConfig);
    }

    /**
     * 设置气泡参数
     * @param overlay    修改参数的覆盖物基类
     * @param jsonObject 解析数据
     */
    public static void setBubblesParams(CustomBubbleOverlay overlay, JSONObject jsonObject) {
        JSONObject point = jsonObject.optJSONObject("point");
        if (point != null) {
            // When "point" exists but lacks "lat" or "lon", optDouble yields NaN for the missing
            // coordinate; without "point", the overlay's coordinates are not set here.
            overlay.latitude = point.optDouble("lat");
            overlay.longitude = point.optDouble("lon");
        }

        CustomBubbleOverlay.CustomBubbleConfig customBubbleConfig = new CustomBubbleOverlay.CustomBubbleConfig();

        //设置基本覆盖物参数
        setBaseOverlayParams(overlay, customBubbleConfig, jsonObject);
        //设置气泡参数
        setBubbleParams(overlay, customBubbleConfig, jsonObject);
    }

    /**
     * 设置Mark参数
     * @param overlay    修改基类
     * @param jsonObject 解析数据
     */
    public static boolean setMarkParams(CustomMarkOverlay overlay, JSONObject jsonObject) {
        // The return value tells parseMarks whether to store the overlay; false only when "icon"
        // is absent.
        JSONObject icon = jsonObject.optJSONObject("icon");
        if (icon == null) {
            return false;
        }
        JSONObject point = jsonObject.optJSONObject("point");
        if (point != null) {
            overlay.latitude = point.optDouble("lat");
            overlay.longitude = point.optDouble("lon");
        }
        String iconUrl = icon.optString("url");
        JSONObject anchor = icon.optJSONObject("anchor");
        // The anchor defaults to (0, 0) only when the "anchor" object is absent; a present anchor
        // missing "x" or "y" gives NaN for that coordinate.
        float x = 0;
        float y = 0;
        if (anchor != null) {
            x = (float) anchor.optDouble("x");
            y = (float) anchor.optDouble("y");
        }
        // A missing width or height becomes 0 through optInt.
        int iconWidth = icon.optInt("width");
        int iconHeight = icon.optInt("height");
        CustomMarkParams markParams = new CustomMarkParams.Builder(iconUrl).anchor(x, y)
                .width(iconWidth).height(iconHeight)
                .build();
        CustomMarkOverlay.CustomMarkConfig markConfig = new CustomMarkOverlay.CustomMarkConfig();
        markConfig.setCustomParams(markParams);
        //设置基本覆盖物参数
        setBaseOverlayParams(overlay, markConfig, jsonObject);
        overlay.setCustomConfig(markConfig);
        return true;
    }

    /**
     * 设置路线参数
     * @param overlay 修改基类
     * @param jsonObject 解析数据
     */
    public static void setPathParams(CustomLineOverlay overlay, JSONObject jsonObject) {
        JSONArray points = jsonObject.optJSONArray("points");
        // May leave locationsArray null when "points" is absent or empty.
        JSONArray rawLocationsArray = pointsToPositions(points);
        overlay.locationsArray = rawLocationsArray;

        int lineWidth = jsonObject.optInt("lineWidth", 0);
        int textureLen = jsonObject.optInt("textureLen", 0);
        // Uses the same fallback as areas: if textureLen is 0 or missing, it becomes lineWidth.
        textureLen = textureLen == 0 ? lineWidth : textureLen;
        CustomLineParams customParams = new CustomLineParams.Builder()
                .lineWidth(lineWidth)
                .textureLen(textureLen)
                .textureUrl(jsonObject.optString("lineTexture"))
                .useCap(true)
                .build();
        CustomLineOverlay.CustomLineConfig config = new CustomLineOverlay.CustomLineConfig();
        config.setCustomParams(customParams);
        //设置基本覆盖物参数
        setBaseOverlayParams(overlay, config, jsonObject);
        overlay.setCustomConfig(config);
    }
}
