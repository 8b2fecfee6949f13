/*
 * Screen geometry helpers: the area available to pages and whether the device is actually in
 * landscape.
 */
package com.amap.api.services.support;


import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Size;

import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mvp.framework.IMvpActivityContext;

import unnamed.ScreenSizeUtil;

public final class ScreenUtils {

    /**
     * 获取容器宽高
     */
    public static Rect getContainerRect(Context context) {
        // The container size is used only when the current MVP activity context is an
        // IPageContainerContext that reports a non-zero width and height; the rect then starts at
        // (0, 0). Otherwise the full screen size from ScreenSizeUtil is returned.
        Size size;
        IMvpActivityContext mvpActivityContext = AMapPageUtil.getMVPActivityContext();
        if (mvpActivityContext instanceof IPageContainerContext) {
            size = ((IPageContainerContext) mvpActivityContext).getContainerSize();
        } else {
            size = null;
        }
        if (size != null && size.getWidth() != 0 && size.getHeight() != 0) {
            return new Rect(0, 0, size.getWidth(), size.getHeight());
        }
        return ScreenSizeUtil.getFullScreenSize(context);
    }

    /**
     * 真实横竖屏状态
     */
    public static boolean isLandscape(Context context) {
        // Checks the configuration orientation against the measured screen. A landscape
        // configuration counts only if height does not exceed width, a portrait one counts as
        // landscape only if width exceeds height, and any other orientation returns true. Example:
        // a landscape configuration with a 1080 x 1920 screen (width x height) returns false.
        Configuration configuration = context.getResources().getConfiguration();
        Rect screenRect = ScreenSizeUtil.getScreenSize(context);
        int height = screenRect.height();
        int width = screenRect.width();
        int orientation = configuration.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return height <= width;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return width > height;
        }
        return true;
    }
}
