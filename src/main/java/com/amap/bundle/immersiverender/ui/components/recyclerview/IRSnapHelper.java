package com.amap.bundle.immersiverender.ui.components.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutSnapListener;

/**
 * Fling listener base holding an optional snap callback; the scroll listener built in the
 * constructor is not kept.
 */
public abstract class IRSnapHelper extends RecyclerView.OnFlingListener {

    public interface SnapListener
    {
    }

    public SnapListener snapCallback;

    public IRSnapHelper() {
        new SnapScrollListener();
    }

    public final void setSnapCallback(final LayoutSnapListener callback) {
        this.snapCallback = callback;
    }

    /**
     * The helper is not attached to a list, so a fling is never taken over: false lets the list
     * fling on its own.
     */
    @Override
    public boolean onFling(int velocityX, int velocityY) {
        return false;
    }

    public static final class SnapScrollListener extends RecyclerView.OnScrollListener
    {
    }
}
