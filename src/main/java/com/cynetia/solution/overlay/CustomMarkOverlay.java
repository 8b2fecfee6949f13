/*
 * Places a single point marker and describes its appearance. getParamData emits one position entry
 * keyed by the config's name, as the bubble overlay does. The nested CustomMarkConfig emits at
 * most one card, built from its single custom param. When that param has no XML, getXml generates
 * an HTML-like snippet that shows the texture URL as a background image sized by the param's width
 * and height.
 */
package com.cynetia.solution.overlay;

import android.text.TextUtils;

import com.amap.api.services.support.StringBuilderFinish;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经纬度点
 */

public class CustomMarkOverlay extends CustomBaseOverlay {

    /**
     * 经度
     */
    public double longitude;
    /**
     * 纬度
     */
    public double latitude;

    /**
     * 构造器
     */
    public CustomMarkOverlay() {
        super();
    }

    /**
     * 设置外部公共数据
     *
     * @param customConfig 配置
     */
    public void setCustomConfig(CustomMarkConfig customConfig) {
        setCustomBaseConfig(customConfig);
    }

    @Override
    public JSONObject getParamData() throws JSONException {
        CustomBaseConfig customConfig = getCustomConfig();
        // Returns null until a config has been attached.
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
        // String.valueOf writes coordinates as text, e.g. 31.2 becomes "31.2".
        positionParams.put("lon", String.valueOf(longitude));
        positionParams.put("lat", String.valueOf(latitude));
        positions.put(positionParams);
        datas.put("positions", positions);
        return datas;
    }

    /**
     * 模板配置对象
     */
    public static class CustomMarkConfig extends CustomBaseConfig {
        /**
         * 设置未聚焦的定制类
         *
         * @param param 参数
         */
        public void setCustomParams(CustomMarkParams param) {
            // Clearing keeps exactly one param, which matches geTemplateData's use of index 0
            // only.
            customParamsList.clear();
            customParamsList.add(param);
        }

        /**
         * 设置在需要聚焦时使用该样式类
         *
         * @param param 参数
         */
        public void setFocusBubbleParams(CustomMarkParams param) {
            otherParamsList.clear();
            otherParamsList.add(param);
        }

        @Override
        public String getConfigNamePrefix() {
            return "CustomMarkConfig-";
        }

        /**
         * Called only from geTemplateData. A non-empty xml is returned as-is and takes precedence
         * over the image, width and height.
         */
        private String getXml(CustomBaseParams params) {
            CustomMarkParams param = (CustomMarkParams) params;
            // 未设置xml时，根据图片url和宽高生成xml
            if (TextUtils.isEmpty(param.xml)) {
                // Example: with textureUrl u and width 100, the inner div gets url(u) as a
                // background stretched to 100% 100% and a width of 100px, inside a flex container
                // with no background.
                StringBuilder temp = new StringBuilder("<div style='display:flex;width:auto;height:auto;background:none;'>")
                        .append("<div style='margin:0px;background-image: url(")
                        .append(param.textureUrl)
                        .append(");background-size: 100% 100%;width:").append(param.width).append("px;height:");
                // StringBuilderFinish.finish appends the height and the closing markup to the builder.
                return StringBuilderFinish.finish(temp, param.height,
                        "px;display: flex;text-align: center;align-items: center;'></div></div>");
            }
            return param.xml;
        }

        @Override
        public JSONObject geTemplateData() throws JSONException {
            JSONObject ret = new JSONObject().put("max_zoom", maxZoom).put("min_zoom", minZoom);
            JSONArray cardArray = new JSONArray();
            // With no param, ret keeps only the zoom range and card_datas is left out.
            if (customParamsList != null && customParamsList.size() > 0) {
                CustomBaseParams params = customParamsList.get(0);
                CustomMarkParams param = (CustomMarkParams) params;
                JSONObject data = new JSONObject().put("isCustom", 1)
                        .put("anchorY", param.anchorY).put("anchorX", param.anchorX)
                        .put("paramType", 0).put("xml", getXml(params));
                cardArray.put(data);
                ret.put("card_datas", cardArray);
            }
            JSONObject pointDatas = new JSONObject();
            // Same nesting as the bubble template, but with no collision block.
            pointDatas.put("sub_priority", subPriority).put("point_datas", new JSONArray().put(ret))
                    .put("main_priority", mainPriority);
            return new JSONObject().put("point_datas", pointDatas);
        }
    }
}
