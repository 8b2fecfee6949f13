/*
 * Base for a placed map element: it holds a shared template config, and each subclass combines its
 * own position data with that config's name in getParamData.
 */
package com.cynetia.solution.overlay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定制元素 element 基类
 */
public abstract class CustomBaseOverlay {
    public CustomBaseConfig customBaseConfig;

    public abstract JSONObject getParamData() throws JSONException;

    /**
     * 设置公共类
     * @param customConfig 公共类
     */
    public void setCustomBaseConfig(CustomBaseConfig customConfig) {
        this.customBaseConfig = customConfig;
    }

    public CustomBaseConfig getCustomConfig() {
        return customBaseConfig;
    }

}
