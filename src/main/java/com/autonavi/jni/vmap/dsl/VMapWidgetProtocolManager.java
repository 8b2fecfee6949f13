/*
 * Builds and reads the mapWidget JSON of a style DSL. The readers take a full style string and
 * return either the widget whose widgetType matches or the container. The writers wrap items as
 * {"mapWidget":{"widgets":[...]}} or {"mapWidget":{"container":{...}}}, optionally tagging each
 * item with nActionForDSL. Remove-by-type builds type-only items and then goes through the same
 * remove path, and both remove and update share handleWidgets and handleWidgetItem. JSON errors
 * are caught, giving "" from the readers and null or "{}" from the writers.
 */
package com.autonavi.jni.vmap.dsl;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mapWidget: {
 *  container: {}
 *  widgets: [xx,xx,xx]
 * }
 */
public class VMapWidgetProtocolManager {
    private static final String MAP_WIDGET = "mapWidget";
    private static final String MAP_WIDGET_TYPE = "widgetType";
    private static final String MAP_WIDGETS = "widgets";
    private static final String REMOVE = "remove";
    private static final String MAP_WIDGET_CONTAINER = "container";
    private static final String DSL_ACTION = "nActionForDSL";

    /**
     * 获取widgetType对应的widget,直接返回实体详情
     */
    public String getWidgetByType(String widgetType, String styleJson) {
        if (TextUtils.isEmpty(styleJson)) {
            return "";
        }
        try {
            JSONObject styleJsonObject = new JSONObject(styleJson);
            // getString returns the text of mapWidget whether it is stored as a nested object or
            // as a JSON string, and that text is then parsed again.
            String mapWidgetJsonString = styleJsonObject.getString(MAP_WIDGET);
            JSONObject mapWidgetJsonObject = new JSONObject(mapWidgetJsonString);
            // getJSONArray throws if widgets is missing or is not an array, which lands in the
            // catch and returns "". The check below adds only the empty-array case.
            JSONArray widgetJsonArray = mapWidgetJsonObject.getJSONArray(MAP_WIDGETS);
            if (widgetJsonArray == null || widgetJsonArray.length() == 0) {
                return "";
            }
            for (int i = 0; i < widgetJsonArray.length(); i++) {
                // getJSONObject throws on an element that is not an object, which ends the whole
                // search with "" rather than skipping that element.
                JSONObject eachWidgetItem = widgetJsonArray.getJSONObject(i);
                if (eachWidgetItem == null) {
                    continue;
                }
                String eachWidgetType = eachWidgetItem.optString(MAP_WIDGET_TYPE, "");
                // The first item whose widgetType equals the argument is returned as JSON text. A
                // missing field reads as "", so a null argument matches nothing.
                if (TextUtils.equals(eachWidgetType, widgetType)) {
                    return eachWidgetItem.toString();
                }
            }
        } catch (JSONException exception) {
            // 格式错误时返回空串
        }
        return "";
    }

    public String getWidgetContainer(String styleJson) {
        String container = "";
        try {
            JSONObject styleJsonObject = new JSONObject(styleJson);
            String mapWidgetJsonString = styleJsonObject.getString(MAP_WIDGET);
            JSONObject mapWidgetJsonObject = new JSONObject(mapWidgetJsonString);
            // A container stored as an object comes back as its JSON text. A missing container or
            // bad JSON leaves the result as "".
            container = mapWidgetJsonObject.getString(MAP_WIDGET_CONTAINER);
        } catch (JSONException exception) {
            // 格式错误时返回空串
        }
        return container;
    }

    public String handleRemoveWidgetByType(String[] types) {
        // A type that cannot be put leaves a null slot, which handleWidgetItem then skips as
        // empty. Example: ["a"] becomes ["{\"widgetType\":\"a\"}"].
        String[] widgets = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            String eachType = types[i];
            JSONObject eachWidgetObj = new JSONObject();
            try {
                eachWidgetObj.put(MAP_WIDGET_TYPE, eachType);
                widgets[i] = eachWidgetObj.toString();
            } catch (JSONException e) {
                // 跳过无法构造的类型
            }
        }
        return handleRemoveWidgets(widgets);
    }

    public String handleRemoveWidgets(String[] widgets) {
        return handleWidgets(REMOVE, widgets);
    }

    /**
     * If the container fails to parse, the still-empty upsert object serializes to "{}", not to ""
     * or null.
     */
    public String handleUpdateWidgetContainer(String container){
        JSONObject upsertJsonObj = new JSONObject();
        JSONObject mapWidgetJsonObj = new JSONObject();
        try {
            JSONObject containerJsonObj = new JSONObject(container);
            mapWidgetJsonObj.put(MAP_WIDGET_CONTAINER, containerJsonObj);
            upsertJsonObj.put(MAP_WIDGET, mapWidgetJsonObj);
            return upsertJsonObj.toString();
        }catch (JSONException ex){
            // JSONObject初始化发生异常
        }
        return upsertJsonObj.toString();
    }

    public String handleUpdateWidgets(String[] widgets) {
        // With an empty action, handleWidgetItem adds no nActionForDSL key, so each item passes
        // through apart from being parsed and serialized again.
        return handleWidgets("", widgets);
    }

    private String handleWidgets(String action, String[] widgets) {
        if (widgets == null || widgets.length == 0) {
            // Returns null, not "", when there is nothing to build; callers test the result with
            // TextUtils.isEmpty, which covers both.
            return null;
        }
        JSONObject mapWidgetsJsonObject = new JSONObject();
        JSONObject mapWidgetTotalJsonObj = new JSONObject();
        JSONArray widgetJsonArray = new JSONArray();
        // Empty or invalid items are dropped. Example: with the remove action,
        // ["{\"widgetType\":\"a\"}", "bad"] yields
        // {"mapWidget":{"widgets":[{"widgetType":"a","nActionForDSL":"remove"}]}}.
        for (String eachWidget : widgets) {
            JSONObject eachWidgetObject = handleWidgetItem(action, eachWidget);
            if (eachWidgetObject == null) {
                continue;
            }
            widgetJsonArray.put(eachWidgetObject);
        }
        try {
            // If every item was dropped, no wrapper is built and null is returned.
            if (widgetJsonArray.length() > 0) {
                mapWidgetsJsonObject.put(MAP_WIDGETS, widgetJsonArray);
                mapWidgetTotalJsonObj.put(MAP_WIDGET, mapWidgetsJsonObject);
                return mapWidgetTotalJsonObj.toString();
            }
        } catch (JSONException exception) {
            // 兼容下非法的异常处理
        }
        return null;
    }

    private JSONObject handleWidgetItem(String action, String widget) {
        if (TextUtils.isEmpty(widget)) {
            return null;
        }
        try {
            JSONObject eachWidgetObject = new JSONObject(widget);
            if (!TextUtils.isEmpty(action)) {
                // put replaces any nActionForDSL value the item already had.
                eachWidgetObject.put(DSL_ACTION, action);
            }
            return eachWidgetObject;
        } catch (JSONException exception) {
            // 捕获JSON格式错误
            return null;
        }
    }

}
