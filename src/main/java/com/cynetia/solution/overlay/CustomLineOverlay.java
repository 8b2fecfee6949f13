/*
 * Places a custom-styled polyline and describes its style. getParamData pairs the config's name
 * with the caller's coordinate array. The nested CustomLineConfig turns its single fill param,
 * plus an optional border param, into one line entry with the zoom range and a layer_info block
 * with the priorities. Both methods return null when their required input is missing: a config for
 * the overlay, or a fill param for the template.
 */
package com.cynetia.solution.overlay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需要定制的线
 */
public class CustomLineOverlay extends CustomBaseOverlay {
    /**
     * 线路上的坐标集合
     */
    public JSONArray locationsArray;

    /**
     * 构造器
     */
    public CustomLineOverlay() {
        super();
    }

    /**
     * 设置外部公共数据
     *
     * @param customConfig 配置
     */
    public void setCustomConfig(CustomLineConfig customConfig) {
        setCustomBaseConfig(customConfig);
    }

    @Override
    public JSONObject getParamData() throws JSONException {
        CustomBaseConfig customConfig = getCustomConfig();
        if (customConfig == null) {
            return null;
        }
        JSONObject datas = new JSONObject();
        datas.put("key", customConfig.getConfigName());
        JSONObject positionOutRoute = new JSONObject();
        // The array is passed through unchanged and its element format is left to the caller; with
        // org.json, putting a null value removes the key, so a null array writes no positions.
        positionOutRoute.put("positions", locationsArray);
        datas.put("position_out_route", positionOutRoute);
        return datas;
    }

    /**
     * 模板配置对象
     */
    public static class CustomLineConfig extends CustomBaseConfig {

        /**
         * 设置图片参数
         *
         * @param param 参数
         */
        public void setCustomParams(CustomLineParams param) {
            // Clearing first keeps at most one fill param, since geTemplateData reads only index
            // 0.
            customParamsList.clear();
            customParamsList.add(param);
        }

        /**
         * 设置边缘线数据
         *
         * @param param 参数
         */
        public void setBorderLineParams(CustomLineParams param) {
            // Clearing first keeps at most one border param; only index 0 is read.
            otherParamsList.clear();
            otherParamsList.add(param);
        }

        @Override
        public String getConfigNamePrefix() {
            return "CustomLineConfig-";
        }


        @Override
        public JSONObject geTemplateData() throws JSONException {
            // Unlike the bubble and mark configs, a missing fill param yields null instead of a
            // template with no style.
            if (customParamsList == null || customParamsList.size() == 0) {
                return null;
            }
            CustomLineParams param = (CustomLineParams) customParamsList.get(0);
            JSONObject ret = new JSONObject();
            ret.put("texture_len", param.textureLen);
            // line_type and texture_len3D are always written as 0 and are not taken from the
            // params.
            ret.put("line_type", 0);
            // If the params were built from a bitmap only, textureUrl stays null unless
            // createTextureUrl ran, and putting null drops the key.
            ret.put("fill_res_url", param.textureUrl);
            ret.put("point_distance", param.pointDistance);
            ret.put("fill_color", param.fillColor);
            ret.put("texture_len3D", 0);
            ret.put("line_width", param.lineWidth);
            ret.put("use_cap", param.useCap);
            JSONObject textureAnchor = new JSONObject();
            textureAnchor.put("x2", param.anchorX2);
            textureAnchor.put("x1", param.anchorX1);
            textureAnchor.put("y2", param.anchorY2);
            textureAnchor.put("y1", param.anchorY1);
            ret.put("texture_anchor", textureAnchor);
            // 边缘线数据
            if (otherParamsList != null && otherParamsList.size() > 0) {
                // Only the border param's width, color and texture URL are used; its anchors,
                // texture length and other fields are ignored.
                CustomLineParams boardParam = (CustomLineParams) otherParamsList.get(0);
                ret.put("border_line_width", boardParam.lineWidth);
                ret.put("border_color", boardParam.fillColor);
                ret.put("border_res_url", boardParam.textureUrl);
            }

            // The result has the shape {line_datas: [{line_params, max_zoom, min_zoom}],
            // layer_info: {sub_priority, main_priority}}.
            JSONArray lineDatasArr = new JSONArray();
            JSONObject datas = new JSONObject();
            datas.put("line_params", ret);
            datas.put("max_zoom", maxZoom);
            datas.put("min_zoom", minZoom);
            lineDatasArr.put(datas);
            JSONObject info = new JSONObject();
            info.put("sub_priority", subPriority);
            info.put("main_priority", mainPriority);
            return new JSONObject().put("line_datas", lineDatasArr).put("layer_info", info);
        }
    }
}
