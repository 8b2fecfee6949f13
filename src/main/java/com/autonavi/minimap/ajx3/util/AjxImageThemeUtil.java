package com.autonavi.minimap.ajx3.util;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.minimap.ajx3.context.IAjxContext;

import java.util.Locale;

/**
 * Resolves an image path written in an AJX page to the drawable resource of the same name that the
 * app ships, so themed icons can be drawn from resources.
 */
public final class AjxImageThemeUtil {
    private AjxImageThemeUtil() {
    }

    /**
     * "path://res/star_full@2x.png" and "star_full" both give R.drawable.star_full; 0 when the
     * path is empty or no drawable has that name.
     */
    public static int loadAjxImageResourceId(IAjxContext ajxContext, String path) {
        if (ajxContext == null || TextUtils.isEmpty(path)) {
            return 0;
        }
        Context context = ajxContext.getNativeContext();
        if (context == null) {
            return 0;
        }
        String name = path.trim();
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        int density = name.lastIndexOf('@');
        if (density > 0) {
            name = name.substring(0, density);
        }
        name = name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
        if (name.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
