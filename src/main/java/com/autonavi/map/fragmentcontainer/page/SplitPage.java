package com.autonavi.map.fragmentcontainer.page;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.autonavi.common.PageBundle;

/**
 * A page that can show beside another on a wide screen; the style may be set per start with the
 * {@link #KEY_SCREEN_STYLE} argument.
 */
public abstract class SplitPage<Presenter extends ISplitPresenter> extends AbstractBasePage<Presenter> implements ISplitPage {
    public static final String KEY_SCREEN_STYLE = "key_screen_style";

    @Override
    public boolean isSplitMode() {
        return false;
    }

    @Override
    public ScreenAdapter.Style screenStyle() {
        ScreenAdapter.Style style = getScreenStyle(getArguments());
        return style != null ? style : ScreenAdapter.Style.full;
    }

    /** The style the start arguments ask for, or null. */
    public ScreenAdapter.Style getScreenStyle(PageBundle arguments) {
        Object style = arguments == null ? null : arguments.getObject(KEY_SCREEN_STYLE);
        return style instanceof ScreenAdapter.Style ? (ScreenAdapter.Style) style : null;
    }

    @Override
    public Rect screenSize() {
        Activity activity = getActivity();
        DisplayMetrics metrics = activity != null ? activity.getResources().getDisplayMetrics()
                : (getContext() != null ? getContext().getResources().getDisplayMetrics() : null);
        return metrics == null ? new Rect() : new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    @Override
    public int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }
}
