/*
 * Holds a snap helper and touch and snap flags for a vertical, non-reversed linear list. The
 * constructor hands the helper a LayoutSnapListener built around this manager.
 */
package com.amap.bundle.immersiverender.ui.components.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.services.a.NoOpScrollListener;
import com.amap.api.services.support.LayoutSnapHelper;

import unnamed.LayoutSnapListener;

public final class SnapLayoutManager extends LinearLayoutManager {

    public final LayoutSnapHelper snapHelper = new LayoutSnapHelper();

    public boolean snapEnabled;

    /** A finger is on the list (IRViewLayer sets it from its touch events). */
    public boolean isTouching;

    public SnapLayoutManager(final Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
        this.snapHelper.setSnapListener(new LayoutSnapListener(this));
        new NoOpScrollListener();
    }
}
