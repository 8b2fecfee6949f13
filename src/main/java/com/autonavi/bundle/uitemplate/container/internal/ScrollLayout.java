/*
 * Scroll view with over-scroll effects turned off that passes each over-scroll and scroll change
 * on to registered listeners, after the parent has handled it. Listeners are kept in a list in the
 * order they were added. Adding the same listener twice makes it receive each event twice.
 */
package com.autonavi.bundle.uitemplate.container.internal;

import android.content.Context;
import android.view.View;

import com.amap.bundle.commonui.designtoken.view.viewgroup.DtScrollView;

import java.util.ArrayList;
import java.util.List;

public class ScrollLayout extends DtScrollView {

    private List<OnScrollListener> onScrollListeners = new ArrayList<>();

    public ScrollLayout(Context context) {
        super(context);
        // Turns off the over-scroll edge effects for this view.
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void addScrollListener(final OnScrollListener l) {
        onScrollListeners.add(l);
    }

    @Override
    public void onOverScrolled(final int scrollX, final int scrollY, final boolean clampedX, final boolean clampedY) {
        // The parent runs first, so listeners see the scroll position it has already applied.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (onScrollListeners != null && !onScrollListeners.isEmpty()) {
            for (OnScrollListener l : onScrollListeners) {
                l.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            }
        }
    }

    @Override
    public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListeners != null && !onScrollListeners.isEmpty()) {
            for (OnScrollListener listener : onScrollListeners) {
                listener.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    public void removeScrollListener(final OnScrollListener l) {
        // Removes only the first matching entry; a listener that was added twice stays registered
        // once.
        this.onScrollListeners.remove(l);
    }

    public interface OnScrollListener {
        /**
         * 过度滚动时回调
         */
        void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);


        /**
         * 滚动过程中回调的接口
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
