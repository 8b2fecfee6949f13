package unnamed;

import android.view.Window;

import androidx.annotation.Nullable;

/**
 * Colours a window's system bars and lets its content reach into the display cutout.
 */
public interface SystemBarStyler {
    void setStatusBarColor(@Nullable Window window, int color);

    void setNavigationBarColor(@Nullable Window window, int color);

    void setWindowFillCutout(@Nullable Window window);
}
