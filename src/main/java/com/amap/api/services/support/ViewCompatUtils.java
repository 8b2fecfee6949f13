/*
 * Uses the newer View API when the running platform has it, and falls back otherwise. Backgrounds
 * go through setBackground or setBackgroundDrawable. Deferred runnables use postOnAnimation or a
 * 16 ms delay. Layer types are set only from API 11 up. Each version-specific call sits in a
 * nested holder class marked with its target level.
 */
package com.amap.api.services.support;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.autonavi.widget.pulltorefresh.PullToRefreshBase;

public final class ViewCompatUtils {
    public static void setBackgroundCompat(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Api16Impl.setBackgroundDrawableImpl(view, drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static void postCompat(PullToRefreshBase pullToRefreshBase, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Api16Impl.postOnAnimation(pullToRefreshBase, runnable);
        } else {
            // 16 ms is about one frame at 60 Hz.
            pullToRefreshBase.postDelayed(runnable, 16L);
        }
    }

    public static void setLayerTypeCompat(FrameLayout frameLayout, int i) {
        // Below API 11 the layer type request is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Api11Impl.setLayerTypeImpl(frameLayout, i);
        }
    }

    public static final class Api16Impl {
        @TargetApi(16)
        public static void postOnAnimation(PullToRefreshBase pullToRefreshBase, Runnable runnable) {
            pullToRefreshBase.postOnAnimation(runnable);
        }

        @TargetApi(16)
        public static void setBackgroundDrawableImpl(View view, Drawable drawable) {
            view.setBackground(drawable);
        }
    }

    public static final class Api11Impl {
        @TargetApi(11)
        public static void setLayerTypeImpl(FrameLayout frameLayout, int i) {
            // A null paint means the layer uses default paint settings.
            frameLayout.setLayerType(i, null);
        }
    }
}
