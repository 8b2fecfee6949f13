package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar and navigation bar helpers behind {@link ImmersionServiceImpl}: immersion (drawing the
 * bar transparently over the content), hiding, and the dark or light mode of the bar's icons.
 * "Dark" means dark icons, as used on a light bar.
 */
@SuppressWarnings("deprecation")
public final class ImmersionUtils {

    private ImmersionUtils() {
    }

    /** Makes the status bar transparent with the content laid out beneath it, or undoes that. */
    public static void immersiveStatusBar(Activity activity, boolean immersive) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (immersive) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Makes the navigation bar transparent with the content laid out beneath it, or undoes that. */
    public static void immersiveNavigatorBar(Activity activity, boolean immersive) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (immersive) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void hideStatusBar(Activity activity, boolean hide) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (hide) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void hideNavigatorBar(Activity activity, boolean hide) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (hide) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flags &= ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Whether the activity's status bar currently shows dark icons. */
    public static boolean isStatusBarDark(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        return (flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    public static void setStatusBarMode(Activity activity, boolean isDark) {
        if (activity == null) {
            return;
        }
        setStatusBarMode(activity.getWindow(), isDark);
    }

    public static void setStatusBarMode(Dialog dialog, boolean isDark) {
        if (dialog == null) {
            return;
        }
        setStatusBarMode(dialog.getWindow(), isDark);
    }

    public static void setStatusBarMode(Window window, boolean isDark) {
        setLightFlag(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, isDark);
    }

    public static void setNavigatorBarMode(Window window, boolean isDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setLightFlag(window, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, isDark);
        }
    }

    private static void setLightFlag(Window window, int flag, boolean on) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
