/*
 * Converts a dp length to whole pixels using the device's display density, rounding to nearest;
 * e.g. 3 dp at density 1.5 gives (int)(4.5 + 0.5) = 5 px.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        /* 1、首先通过context来获取资源管理器Resource  */
        Resources resources = context.getResources();
        /* 2、调用 Resources的getDisplayMetrics() 可以获得显示器的一些相关参数信息，比如设备宽高、密度等 */
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        /* 3、这里的 displayMetrics.density 指的是当前设备的密度比
            如：(dp * density + 0.5f)其实相当于四舍五入 */
        return (int) (dp * displayMetrics.density + 0.5F);
    }
}
