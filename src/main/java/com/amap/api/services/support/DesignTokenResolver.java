package com.amap.api.services.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import com.autonavi.jni.ajx3.theme.DesignTokens;
import com.autonavi.jni.ajx3.theme.TokenImage;

/**
 * Resolves design token declarations: a declaration is either a literal ("#RRGGBB", "12", "12dp")
 * or a token name whose value the design token engine gives for a theme name and mode.
 */
public final class DesignTokenResolver {
    private DesignTokenResolver() {
    }

    /**
     * The token's value for the theme, or null when the engine has none (or is not loaded).
     */
    private static String tokenValue(String themeName, int themeMode, String token) {
        try {
            return DesignTokens.getInstance().getTokenValue(themeName, themeMode, token);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Colour of a declaration; fallback when it is empty or cannot be resolved. With resolveToken
     * false only literal colours are read.
     */
    public static Integer a(String themeName, int themeMode, String declaration, Integer fallback, boolean resolveToken) {
        if (TextUtils.isEmpty(declaration)) {
            return fallback;
        }
        String value = declaration;
        if (!declaration.startsWith("#") && resolveToken) {
            value = tokenValue(themeName, themeMode, declaration);
        }
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        try {
            return Color.parseColor(value.trim());
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * Size of a declaration in pixels; -1 when it is empty or cannot be resolved, so callers keep
     * the current size.
     */
    public static float a(String declaration) {
        Float size = size(declaration);
        return size == null ? -1f : size;
    }

    /**
     * Size of a margin declaration in pixels (margins may be negative); 0 when it cannot be
     * resolved.
     */
    public static float a(String declaration, boolean allowNegative) {
        Float size = size(declaration);
        if (size == null || (!allowNegative && size < 0)) {
            return 0f;
        }
        return size;
    }

    private static Float size(String declaration) {
        if (TextUtils.isEmpty(declaration)) {
            return null;
        }
        Float size = parseDp(declaration);
        if (size == null) {
            size = parseDp(tokenValue(DesignThemeState.getInstance().getThemeName(), DesignThemeState.getInstance().getThemeMode(), declaration));
        }
        return size;
    }

    // "12", "12dp" and "12px" are read; dp values are scaled by the display density.
    private static Float parseDp(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String value = text.trim().toLowerCase();
        boolean px = value.endsWith("px");
        if (px || value.endsWith("dp")) {
            value = value.substring(0, value.length() - 2);
        }
        try {
            float number = Float.parseFloat(value);
            return px ? number : number * Resources.getSystem().getDisplayMetrics().density;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Image of a token for the theme: from the token image cache, else a drawable resource of that
     * name; null when there is none.
     */
    public static TokenImage a(int themeMode, Context context, String themeName, String src) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        TokenImage image = DesignTokenCache.getInstance().loadFromCache(themeName, themeMode, src);
        if (image != null) {
            return image;
        }
        int resId = resourceId(context, src);
        return resId == -1 ? null : new TokenImage(resId, src, themeMode, themeName);
    }

    /**
     * Drawable of a bitmap token image, as a nine-patch when the bitmap carries nine-patch data.
     */
    public static Drawable a(Context context, TokenImage image) {
        Bitmap bitmap = image.bitmap;
        if (bitmap == null) {
            return null;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Image of a token for the theme, resolved afresh when useCache is false (to fill the token
     * image cache); through the cache otherwise.
     */
    public static TokenImage a(Context context, String themeName, int themeMode, String src, boolean useCache) {
        if (useCache) {
            return a(themeMode, context, themeName, src);
        }
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        int resId = resourceId(context, src);
        return resId == -1 ? null : new TokenImage(resId, src, themeMode, themeName);
    }

    /**
     * Local resource id of a token's image for the theme; -1 when nothing is resolved.
     */
    public static int a(Context context, String themeName, int themeMode, String token) {
        TokenImage image = a(themeMode, context, themeName, token);
        if (image != null && image.isLocalRes()) {
            return image.localResId;
        }
        return -1;
    }

    private static int resourceId(Context context, String name) {
        if (context == null) {
            return -1;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? -1 : id;
    }
}
