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

    public static final class SnapScrollListener extends RecyclerView.OnScrollListener
    {
    }
}
