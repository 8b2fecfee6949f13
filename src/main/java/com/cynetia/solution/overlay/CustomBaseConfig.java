/*
 * Holds the settings shared by every template config: two priorities, a zoom range, a primary list
 * and a secondary list of params, and a name. Subclasses supply the name prefix and build the
 * template JSON from these fields. Overlays read the name back as their "key", so a template and
 * the placements that use it are linked only by this name.
 */
package com.cynetia.solution.overlay;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定制元素 config 基类
 */
public abstract class CustomBaseConfig {
    /**
     * 主优先级
     */
    public int mainPriority;
    /**
     * 子优先级
     */
    public int subPriority;
    public int maxZoom;
    public int minZoom;

    public ArrayList<CustomBaseParams> customParamsList;
    public ArrayList<CustomBaseParams> otherParamsList;
    private String configName;

    public CustomBaseConfig() {
        this.mainPriority = 1000;
        this.subPriority = 52;
        this.maxZoom = 23;
        this.minZoom = 13;
        this.customParamsList = new ArrayList<>();
        this.otherParamsList = new ArrayList<>();
        // The name is the subclass prefix plus a hyphen-free random UUID, e.g.
        // "CustomBubbleConfig-" followed by 32 hex digits. The prefix comes from an override
        // called inside this constructor, before subclass fields are initialized, so overrides
        // must not rely on instance fields.
        this.configName = getConfigNamePrefix() + UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 获取当前Config配置名
     * @return  config配置名
     */
    public String getConfigName() {
        return configName;
    }

    public abstract String getConfigNamePrefix();

    /**
     * 设置当前Config配置名
     */
    public void setConfigName(String configName) {
        this.configName = configName;
    }

    /**
     * 获取模板最外层部分的数据
     * @return  模板数据
     * @throws JSONException    异常抛出
     */
    public abstract JSONObject geTemplateData() throws JSONException;

    /**
     * 获取第一个定制参数
     * @return  定制参数
     */
    public CustomBaseParams getFirstCustomParams() {
        if (customParamsList == null || customParamsList.isEmpty()) {
            return null;
        }
        return customParamsList.get(0);
    }

    public String removeJsonEscapes(String jsonString) {
        return jsonString.replace("\\\\", "\\").replace("\\", "");
    }
}
