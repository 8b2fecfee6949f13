/*
 * Base for per-style parameters that carry a texture as either a URL or a bitmap; createTextureUrl
 * assigns a random UUID-based URL under a fixed prefix the first time it is needed.
 */
package com.cynetia.solution.overlay;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 定制元素参数的基类
 */
public class CustomBaseParams {
    /**
     * The prefix that starts every generated URL.
     */
    public static final String CUSTOM_RESOURCE_PREFIX = "http://localhost/";
    public static final String NAVI_RESOURCE_SUFFIX = "";

    public String textureUrl;
    public Bitmap textureBitmap;

    /**
     * 创建资源url
     * @return 返回一个资源url
     */
    public String createTextureUrl() {
        // A URL that is already set, by a builder or an earlier call, is returned unchanged, so
        // repeated calls give the same value.
        if (!TextUtils.isEmpty(textureUrl)) {
            return textureUrl;
        }
        textureUrl = CUSTOM_RESOURCE_PREFIX + UUID.randomUUID().toString() + NAVI_RESOURCE_SUFFIX;
        return textureUrl;
    }
}
