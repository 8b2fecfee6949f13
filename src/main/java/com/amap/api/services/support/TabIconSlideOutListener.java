package com.amap.api.services.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.autonavi.bundle.uitemplate.tab.view.TabItemViewHolder;

/**
 * The slide-out half of a tab icon change: when it ends, the icon is out of sight, so the tab's
 * views are brought in line with the new model before the icon slides back in.
 */
public final class TabIconSlideOutListener extends AnimatorListenerAdapter {
    public final TabItemViewHolder holder;

    public TabIconSlideOutListener(TabItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (holder.titleView != null && holder.getModel() != null) {
            holder.bindText(holder.getModel());
        }
    }
}
