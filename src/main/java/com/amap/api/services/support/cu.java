/*
 * Screen helpers. One checks landscape by comparing the screen's width with its height; the other
 * two read the status bar height once and cache it, and return the full screen rect from
 * ScreenSizeUtil.
 */
package com.amap.api.services.support;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import com.autonavi.minimap.HostKeep;

import unnamed.ScreenSizeUtil;

@HostKeep
public final class cu {

    /**
     * -1 means not yet computed. After the first b call it holds the height, which is 0 when the
     * resource is missing.
     */
    public static int a = -1;

    public static boolean a(Activity activity) {
        Rect measurement = ScreenSizeUtil.getScreenSize(activity);
        return measurement.width() > measurement.height();
    }

    public static int b(Context context) {
        if (a != -1) {
            return a;
        }

        int height = 0;
        // getIdentifier returns 0 when the android dimen does not exist; the height then stays 0
        // and is cached as such.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        a = height;
        return height;
    }

    public static Rect a(Context context) {
        return ScreenSizeUtil.getFullScreenSize(context);
    }

}
