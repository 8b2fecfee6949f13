/*
 * Draws a zero-length, barely visible stroke while children are drawn, but only on device models
 * named in a cloud-config whitelist. init reads that list once and sets a static flag.
 * renderOnDrawChild checks the flag on each draw and reuses one lazily built Paint.
 */
package com.autonavi.minimap.ajx3.widget.property;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.minimap.ajx3.AjxConfig;
import com.autonavi.minimap.ajx3.core.CloudConfig;

import org.json.JSONArray;

public class HarmonyRenderCompat {
    /**
     * As an ARGB colour the alpha byte is 0x01, so the stroke is nearly fully transparent.
     */
    private static final int DEFAULT_COMPAT_COLOR = 0x1FFFFFF;
    private static Paint sDebugPaint;
    private static boolean isRenderJunkCode;
    /**
     * Built on first use and then reused; it is not synchronized.
     */
    public static Paint getDebugPaint() {
        if (sDebugPaint == null) {
            sDebugPaint = new Paint();
            sDebugPaint.setAntiAlias(false);
        }
        return sDebugPaint;
    }
    public static void init(AjxConfig config) {
        CloudConfig cloudConfig = config.getCloudConfig();
        if (cloudConfig == null) {
            return;
        }
        // Expects a JSON array of model strings. Anything the parse throws, such as a missing or
        // malformed value, is swallowed and leaves the flag unchanged.
        String whiteListStr = cloudConfig.getConfig("harmonyOsWhiteList");
        try {
            JSONArray whiteList = new JSONArray(whiteListStr);
            for (int i = 0; i < whiteList.length(); i++) {
                String device = whiteList.optString(i);
                if (TextUtils.equals(Build.MODEL, device)) {
                    // Only ever set to true; a later init with a list that does not match does not
                    // clear it.
                    isRenderJunkCode = true;
                    return;
                }
            }
        } catch (Throwable ignored) {} //NOSONAR
    }

    private static boolean isRenderJunkCode() {
        return isRenderJunkCode;
    }

    public static void renderOnDrawChild(Canvas canvas) {
        // 仅在白名单机型上绘制一条不可见的线
        if (!isRenderJunkCode()) {
            return;
        }
        Paint paint = getDebugPaint();
        paint.setColor(DEFAULT_COMPAT_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        // A line from (0,0) to (0,0) with the near-transparent stroke, issued only as a draw call.
        canvas.drawLine(0, 0, 0, 0, paint);

    }
}
