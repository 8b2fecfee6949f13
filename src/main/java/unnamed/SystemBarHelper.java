/*
 * Sets colors, visibility and light or dark appearance for an Android window's status, navigation
 * and caption bars, and reports display sizes and insets. create picks a subclass by SDK level
 * (35+, 30+, 28+, otherwise this class), and getInstance keeps that one choice through a holder
 * class. The color setters write to the window and then notify every listener in a static
 * copy-on-write list managed by the add and remove methods. Visibility and appearance go through a
 * WindowInsetsControllerCompat for the decor view; size queries use the WindowManager, falling
 * back to AppGlobals.application when no context is given.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsCompat.Type;
import androidx.core.view.WindowInsetsControllerCompat;

import com.amap.api.services.support.Api35WindowHelper;
import com.amap.api.services.support.AppGlobals;
import com.amap.api.services.a.EdgeInsets;
import com.amap.api.services.support.Sdk28WindowHelper;
import com.amap.api.services.support.Sdk30WindowHelper;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class SystemBarHelper implements SystemBarStyler {
    /**
     * Static, so listeners are shared across every helper; copy-on-write lets them be added or
     * removed while a notification loop iterates its own snapshot.
     */
    public static final CopyOnWriteArrayList<SystemBarColorListener> colorListeners = new CopyOnWriteArrayList<>();

    /** The helper for this device, made once by create. */
    public static SystemBarHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * INSTANCE is created when getInstance first touches this class, and the JVM's class
     * initialization runs create exactly once.
     */
    private static final class InstanceHolder {
        static final SystemBarHelper INSTANCE = create();
    }

    /**
     * Checks run from the highest SDK down, so an API 35 device gets Api35WindowHelper rather than
     * the API 30 helper.
     */
    public static SystemBarHelper create() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? new Api35WindowHelper() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new Sdk30WindowHelper() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new Sdk28WindowHelper() : new SystemBarHelper();
    }

    @Override
    public void setStatusBarColor(@Nullable Window window, int i) {
        if (window == null) {
            return;
        }
        // Flags are read once, before either change. Integer.MIN_VALUE is
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and translucent status must be off, or
        // setStatusBarColor has no visible effect.
        int flags = window.getAttributes().flags;
        if ((flags & Integer.MIN_VALUE) == 0) {
            window.addFlags(Integer.MIN_VALUE);
        }
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        window.setStatusBarColor(i);
        // Listeners are told on every call, even when the color did not change.
        Iterator<SystemBarColorListener> it = colorListeners.iterator();
        while (it.hasNext()) {
            it.next().onSystemBarColorChanged(SystemBarType.STATUS_BAR, i);
        }
    }

    @Override
    public void setNavigationBarColor(@Nullable Window window, int i) {
        if (window == null) {
            return;
        }
        int flags = window.getAttributes().flags;
        if ((flags & Integer.MIN_VALUE) == 0) {
            window.addFlags(Integer.MIN_VALUE);
        }
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        window.setNavigationBarColor(i);
        SystemBarType barType = SystemBarType.NAVIGATION_BAR;
        Iterator<SystemBarColorListener> it = colorListeners.iterator();
        while (it.hasNext()) {
            it.next().onSystemBarColorChanged(barType, i);
        }
    }

    @Override
    public void setWindowFillCutout(@Nullable Window window) {
    }

    public final void setWindowImmersive(@Nullable Window window) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        // ORs in LAYOUT_FULLSCREEN (1024), LAYOUT_STABLE (256) and IMMERSIVE (2048) while keeping
        // every visibility bit already set.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 1024 | 256 | 2048);
    }

    /**
     * Each show* method maps true to showing and false to hiding a single insets type.
     */
    public final void showNavigationBar(@Nullable Window window, boolean z) {
        if (z) {
            showBarTypes(window, Type.navigationBars());
        } else {
            hideBarTypes(window, Type.navigationBars());
        }
    }

    public final void showCaptionBar(@Nullable Window window, boolean z) {
        if (z) {
            showBarTypes(window, Type.captionBar());
        } else {
            hideBarTypes(window, Type.captionBar());
        }
    }

    public final void showStatusBar(@Nullable Window window, boolean z) {
        if (z) {
            showBarTypes(window, Type.statusBars());
        } else {
            hideBarTypes(window, Type.statusBars());
        }
    }

    public final void showSystemBar(@Nullable Window window, boolean z) {
        if (z) {
            showBarTypes(window, Type.systemBars());
        } else {
            hideBarTypes(window, Type.systemBars());
        }
    }

    /**
     * Does nothing when either the window or its insets controller is missing.
     */
    public static void hideBarTypes(@Nullable Window window, int i) {
        if (window == null) {
            return;
        }
        WindowInsetsControllerCompat controller = getInsetsController(window);
        if (controller == null) {
            return;
        }
        controller.hide(i);
    }

    public static void showBarTypes(@Nullable Window window, int i) {
        if (window == null) {
            return;
        }
        WindowInsetsControllerCompat controller = getInsetsController(window);
        if (controller == null) {
            return;
        }
        controller.show(i);
    }

    @Nullable
    public static WindowInsetsControllerCompat getInsetsController(@NonNull Window window) {
        return WindowCompat.getInsetsController(window, window.getDecorView());
    }

    @Nullable
    public static WindowInsetsCompat getRootWindowInsets(@Nullable Window window) {
        if (window == null) {
            return null;
        }
        return ViewCompat.getRootWindowInsets(window.getDecorView());
    }

    public final void debugSetStrictMode(boolean z) {
    }

    public final void removeSystemBarColorListener(@Nullable SystemBarColorListener systemBarColorListener) {
        if (systemBarColorListener != null) {
            colorListeners.remove(systemBarColorListener);
        }
    }

    /**
     * Reports a light bar when no controller is available.
     */
    public final boolean isStatusBarLight(@NonNull Window window) {
        WindowInsetsControllerCompat controller = getInsetsController(window);
        if (controller == null) {
            return true;
        }
        return controller.isAppearanceLightStatusBars();
    }

    public final boolean isNavigationBarLight(@NonNull Window window) {
        WindowInsetsControllerCompat controller = getInsetsController(window);
        if (controller == null) {
            return true;
        }
        return controller.isAppearanceLightNavigationBars();
    }

    public final void addSystemBarColorListener(@Nullable SystemBarColorListener systemBarColorListener) {
        if (systemBarColorListener != null) {
            colorListeners.add(systemBarColorListener);
        }
    }

    /**
     * A null window gives 0, which is fully transparent black.
     */
    public int getStatusBarColor(@Nullable Window window) {
        if (window == null) {
            return 0;
        }
        return window.getStatusBarColor();
    }

    @Nullable
    public WindowInsetsCompat getWindowInsets(@Nullable Window window) {
        return getRootWindowInsets(window);
    }

    public int getNavigationBarColor(@Nullable Window window) {
        if (window == null) {
            return 0;
        }
        return window.getNavigationBarColor();
    }

    @NonNull
    public final Rect getSafeArea(@NonNull Context context) {
        return getDisplayRect(context, true);
    }

    @NonNull
    public EdgeInsets getInsets(@NonNull Window window, boolean z) {
        WindowInsetsCompat windowInsets = getWindowInsets(window);
        if (windowInsets == null) {
            return new EdgeInsets(0, 0, 0, 0);
        }
        int types = Type.systemBars() | Type.displayCutout();
        Insets insetsIgnoringVisibility = z ? windowInsets.getInsetsIgnoringVisibility(types) : windowInsets.getInsets(types);
        return new EdgeInsets(insetsIgnoringVisibility.left, insetsIgnoringVisibility.top, insetsIgnoringVisibility.right, insetsIgnoringVisibility.bottom);
    }

    @Nullable
    public final WindowManager getWindowManager(@Nullable Context context) {
        // A null context falls back to the application; an Activity supplies its own
        // WindowManager, and other contexts use the window system service.
        if (context == null) {
            context = AppGlobals.application;
        }
        if (context == null) {
            return null;
        }
        return context instanceof Activity ? ((Activity) context).getWindowManager() : (WindowManager) context.getSystemService("window");
    }

    @NonNull
    public EdgeInsets getInsets(@NonNull Window window) {
        return getInsets(window, false);
    }

    @NonNull
    public static Rect scaleRect(@NonNull Rect rect, float f) {
        // Scales in place and rounds by adding 0.5, e.g. right 1080 at density 2.75 gives 392.73 +
        // 0.5, truncated to 393; a factor of exactly 1 leaves the rect untouched.
        if (f != 1.0f) {
            rect.left = (int) ((rect.left * f) + 0.5f);
            rect.top = (int) ((rect.top * f) + 0.5f);
            rect.right = (int) ((rect.right * f) + 0.5f);
            rect.bottom = (int) ((rect.bottom * f) + 0.5f);
        }
        return rect;
    }

    @NonNull
    public final Rect getSafeAreaDp(@NonNull Context context) {
        Context densityContext = context == null ? AppGlobals.application : context;
        // Falls back to a density of 2 when no context is available.
        float density = densityContext == null ? 2.0f : densityContext.getResources().getDisplayMetrics().density;
        // The safe area uses the app-usable metrics, while getWindowSizeDp below uses the full
        // real display, both divided by density.
        return scaleRect(getDisplayRect(context, true), 1.0f / density);
    }

    @NonNull
    public final Rect getWindowSizeDp(@NonNull Context context) {
        Context densityContext = context == null ? AppGlobals.application : context;
        // Falls back to a density of 2 when no context is available.
        float density = densityContext == null ? 2.0f : densityContext.getResources().getDisplayMetrics().density;
        return scaleRect(getDisplayRect(context, false), 1.0f / density);
    }

    @NonNull
    public final Rect getWindowSize(@NonNull Context context) {
        return getDisplayRect(context, false);
    }

    @NonNull
    public Rect getDisplayRect(@NonNull Context context, boolean z) {
        WindowManager windowManager = getWindowManager(context);
        if (windowManager == null) {
            return new Rect();
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (z) {
            defaultDisplay.getMetrics(displayMetrics);
        } else {
            defaultDisplay.getRealMetrics(displayMetrics);
        }
        return new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    public final boolean isGestureNavigation(@NonNull Context context) {
        // A missing setting defaults to 2 and any exception is swallowed, so only a readable value
        // other than 2 returns false.
        try {
            // navigation_mode 2 means gesture navigation
            if (Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 2) != 2) {
                return false;
            }
        } catch (Throwable th) {
            Log.getStackTraceString(th);
        }
        return true;
    }

    /**
     * true asks for dark status bar icons meant for a light background; false asks for light
     * icons.
     */
    public final void setStatusBarLight(@Nullable Window window, boolean z) {
        if (window == null) {
            return;
        }
        WindowInsetsControllerCompat controller = getInsetsController(window);
        if (controller == null) {
            return;
        }
        controller.setAppearanceLightStatusBars(z);
    }

    public final void setNavigationBarLight(@Nullable Window window, boolean z) {
        if (window == null) {
            return;
        }
        WindowInsetsControllerCompat controller = getInsetsController(window);
        if (controller == null) {
            return;
        }
        controller.setAppearanceLightNavigationBars(z);
    }
}
