/*
 * Decides whether the top-padding patch is enabled. The flag open_padding_top_patch defaults to
 * true only on one specific device brand and model. initPaddingTopPatchCloudConfig can override it
 * from a JSON string: is_open equal to 1 turns the patch on, and any other number turns it off.
 */
package com.autonavi.map.fragmentcontainer.page.utils;

import android.os.Build;
import android.text.TextUtils;

import com.autonavi.common.utils.DebugConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小米Pad等设备的 top padding 补丁配置
 */

public class PaddingTopPatchConfig {
    public static final boolean IS_SPECIAL_XIAOMI_PAD =
            "Xiaomi".equals(Build.BRAND) && "22081281AC".equals(Build.MODEL);

    //该补丁模块名
    public static final String MODULE_OPEN_PADDING_TOP_PATCH = "open_padding_top_patch";
    //根据是哪个设备给出对应默认值
    public static final boolean DEFAULT_OPEN_PADDING_TOP_PATCH_VALUE = IS_SPECIAL_XIAOMI_PAD;
    //配置云控开关属性字段名
    public static final String KEY_IS_OPEN = "is_open";
    //云控配置值
    public static boolean open_padding_top_patch = DEFAULT_OPEN_PADDING_TOP_PATCH_VALUE;

    /**
     * 解析云控配置
     */
    public static void initPaddingTopPatchCloudConfig(String cloudMsg) {
        // Null or empty input leaves the current flag unchanged.
        if (TextUtils.isEmpty(cloudMsg)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(cloudMsg);
            // A missing key falls back to the device default, so on other devices "{}" gives 0 and
            // turns the patch off.
            int is_open = jsonObject.optInt(KEY_IS_OPEN, DEFAULT_OPEN_PADDING_TOP_PATCH_VALUE ? 1 : 0);
            if (is_open == 1) {
                open_padding_top_patch = true;
            } else {
                open_padding_top_patch = false;
            }
        } catch (JSONException e) {
            if (DebugConstant.DEBUG) {
                e.printStackTrace();
            }
            e.getMessage();
        }
    }
}
