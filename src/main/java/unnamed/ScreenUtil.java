/*
 * Returns the display width in pixels divided by minCount, rounded, and never less than 1. For
 * example, 1080 px with minCount 4 gives 270.
 */
package unnamed;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtil {
    public static int calcColumnCount(Context mContext, int minCount) {
        int sw = mContext.getResources().getDisplayMetrics().widthPixels;
        int width = Math.round(sw / ((float) minCount));
        return width == 0 ? 1 : width; //至少为 1
    }
}
