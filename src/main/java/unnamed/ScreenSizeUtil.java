/*
 * Reports screen and window sizes. It prefers a SystemBarHelper when PlatformAbilities provides
 * one, and otherwise falls back to the context's resource display metrics and configuration.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;

public final class ScreenSizeUtil {
    @NonNull
    public static Rect getScreenSize(@NonNull Context context) {
        // getScreenSize and getFullScreenSize differ only in the flag passed to getDisplayRect:
        // false here, true there.
        SystemBarHelper displayHelper = getDisplayHelper();
        if (displayHelper != null) {
            return displayHelper.getDisplayRect(context, false);
        }
        // The fallback is anchored at 0,0 with the pixel width and height, and is identical for
        // both screen methods.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Rect(0, 0, dm.widthPixels, dm.heightPixels);
    }

    public static SystemBarHelper getDisplayHelper() {
        // Returns null while com.amap.api.services.a.PlatformAbilities.abilityProvider is unset. All three size methods then
        // use resource values.
        if (com.amap.api.services.a.PlatformAbilities.abilityProvider == null) {
            Log.getStackTraceString(new Throwable());
            return null;
        }
        return SystemBarHelper.getInstance();
    }

    /** The window and system bar helper; null while getDisplayHelper gives none. */
    public static SystemBarHelper getSystemBarHelper() {
        return getDisplayHelper();
    }

    /** The system bar styler; null while getDisplayHelper gives none. */
    public static SystemBarStyler getSystemBarStyler() {
        // The same helper is returned, typed as a SystemBarStyler, so both accessors give one
        // object.
        return getDisplayHelper();
    }

    @NonNull
    public static Rect getFullScreenSize(@NonNull Context context) {
        SystemBarHelper displayHelper = getDisplayHelper();
        if (displayHelper != null) {
            return displayHelper.getDisplayRect(context, true);
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Rect(0, 0, dm.widthPixels, dm.heightPixels);
    }

    @NonNull
    public static Rect getWindowSizeDp(@NonNull Context context) {
        SystemBarHelper displayHelper = getDisplayHelper();
        if (displayHelper != null) {
            return displayHelper.getWindowSizeDp(context);
        }
        // Fallback in dp from the resource Configuration; for example, a 360 by 640 dp screen
        // gives Rect(0, 0, 360, 640).
        Configuration cfg = context.getResources().getConfiguration();
        return new Rect(0, 0, cfg.screenWidthDp, cfg.screenHeightDp);
    }
}
