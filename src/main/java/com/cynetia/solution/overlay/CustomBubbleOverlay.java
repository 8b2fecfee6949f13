/*
 * Places a bubble-styled point and describes its template. getParamData produces one position
 * entry keyed by the config's name. The nested CustomBubbleConfig builds one card per custom param
 * inside a point entry that holds the zoom range, wraps that with the priorities, and can add a
 * collision block. A config must be attached before getParamData is called, otherwise it returns
 * null; several overlays can share one config and so one key.
 */
package com.cynetia.solution.overlay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定制泡泡背景的点
 */

public class CustomBubbleOverlay extends CustomBaseOverlay {
    public double longitude;
    public double latitude;

    /**
     * 构造器
     */
    public CustomBubbleOverlay() {
        super();
    }

    /**
     * 设置外部公共数据
     *
     * @param customConfig 配置
     */
    public void setCustomConfig(CustomBubbleConfig customConfig) {
        // Narrows the accepted type to the bubble config, whose template code casts every custom
        // param to CustomBubbleParams.
        setCustomBaseConfig(customConfig);
    }

    @Override
    public JSONObject getParamData() throws JSONException {
        CustomBaseConfig customConfig = getCustomConfig();
        // Without a config there is no key linking this point to a template, so no data is
        // produced.
        if (customConfig == null) {
            return null;
        }
        JSONObject datas = new JSONObject();
        datas.put("key", customConfig.getConfigName());
        JSONObject textureParam = new JSONObject();
        textureParam.put("url", "");
        datas.put("texture_param", textureParam);
        JSONArray positions = new JSONArray();
        JSONObject positionParams = new JSONObject();
        // Coordinates are written as strings rather than JSON numbers, e.g. longitude 116.4
        // becomes "116.4".
        positionParams.put("lon", String.valueOf(longitude));
        positionParams.put("lat", String.valueOf(latitude));
        positions.put(positionParams);
        datas.put("positions", positions);
        return datas;
    }

    /**
     * 模板配置对象
     */
    public static class CustomBubbleConfig extends CustomBaseConfig {
        /**
         * Optional; while it is null, geTemplateData emits no collision_datas key.
         */
        private CustomBubbleCollisionParams customBubbleCollisionParams;

        /**
         * 添加一个需要定制的参数类
         *
         * @param params 参数
         */
        public void addCustomParams(CustomBubbleParams params) {
            // Entries become card_datas entries in insertion order, and the same object may be
            // added more than once.
            customParamsList.add(params);
        }

        /**
         * 添加一个在聚焦后的定制样式类参
         *
         * @param params 参数
         */
        public void addFocusBubbleParams(CustomBubbleParams params) {
            otherParamsList.add(params);
        }

        /**
         * 设置路径碰撞参数
         * @param collisionParams 碰撞参数
         */
        public void setCustomBubbleCollisionParams(CustomBubbleCollisionParams collisionParams) {
            customBubbleCollisionParams = collisionParams;
        }

        /**
         * 移除一个定制的参数类
         * @param params 参数
         */
        public void removeCustomParams(CustomBubbleParams params) {
            // ArrayList.remove drops only the first matching occurrence.
            customParamsList.remove(params);
        }

        /**
         * 移除一个在聚焦后的定制样式类参
         *
         * @param params 参数
         */
        public void removeFocusBubbleParams(CustomBubbleParams params) {
            otherParamsList.remove(params);
        }

        @Override
        public String getConfigNamePrefix() {
            return "CustomBubbleConfig-";
        }

        @Override
        public JSONObject geTemplateData() throws JSONException {
            JSONObject ret = new JSONObject().put("max_zoom", maxZoom)
                    .put("min_zoom", minZoom);
            // 配置定制数据
            if (customParamsList != null && customParamsList.size() > 0) {
                JSONArray cardArray = new JSONArray();
                for (CustomBaseParams params : customParamsList) {
                    // Every entry must be a CustomBubbleParams, otherwise this cast throws
                    // ClassCastException.
                    CustomBubbleParams param = (CustomBubbleParams) params;
                    JSONObject data = new JSONObject().put("isCustom", 1)
                            .put("anchorY", param.anchorY)
                            .put("anchorX", param.anchorX)
                            .put("paramType", param.paramType)
                            .put("xml", param.xml);
                    // Offsets are written only when at least one is non-zero. For example, offset
                    // (0, 5) writes offsetx 0 and offsety 5, while (0, 0) writes neither.
                    if (param.offsetX != 0 || param.offsetY != 0) {
                        data.put("offsetx", param.offsetX).put("offsety", param.offsetY);
                    }
                    // When no padding is set, the key is omitted.
                    if (param.padding != null) {
                        data.put("padding", param.padding);
                    }
                    cardArray.put(data);
                }
                ret.put("card_datas", cardArray);
            }

            // The result has the shape {point_datas: {sub_priority, point_datas: [ret],
            // main_priority}}, where ret holds the zoom range and the cards.
            JSONObject pointDatas = new JSONObject();
            pointDatas.put("sub_priority", subPriority)
                    .put("point_datas", new JSONArray().put(ret)).put("main_priority", mainPriority);
            JSONObject ret2 = new JSONObject().put("point_datas", pointDatas);

            // 配置碰撞避让数据
            if (customBubbleCollisionParams != null) {
                // The collision settings go in as a one-item array under items.
                JSONArray array = new JSONArray();
                JSONObject datas = new JSONObject();
                array.put(
                        new JSONObject().put("group_id", customBubbleCollisionParams.groupId)
                                .put("route", customBubbleCollisionParams.route)
                                .put("alt_route", customBubbleCollisionParams.altRoute)
                                .put("screen", customBubbleCollisionParams.screen)
                                .put("area_percent", customBubbleCollisionParams.areaPercent)
                                .put("route_percent", customBubbleCollisionParams.routePercent)
                                .put("alt_route_percent", customBubbleCollisionParams.altRoutePercent)
                                .put("badcase_policy", customBubbleCollisionParams.badcasePolicy)
                                .put("algo_policy", customBubbleCollisionParams.algoPolicy)
                                .put("marker_type", customBubbleCollisionParams.markerType)
                                .put("point_filter", customBubbleCollisionParams.pointFilter)
                                .put("view_filter", customBubbleCollisionParams.viewFilter)
                                .put("select_direction_byroute", customBubbleCollisionParams.selectDirectionByRoute)
                                .put("element_badcase_policy", customBubbleCollisionParams.elementBadCasePolicy));
                datas.put("items", array);
                ret2.put("collision_datas", datas);
            }
            return ret2;
        }
    }
}
