package com.amap.api.services.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.autonavi.bundle.uitemplate.tab.view.GuideViewHolder;

/**
 * Follows the tab's guide animation: the tab container hears that the guide shows while it plays,
 * and the guide view is hidden again once it has played.
 */
public final class TabGuideAnimationListener extends AnimatorListenerAdapter {
    public final GuideViewHolder holder;

    public TabGuideAnimationListener(GuideViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        holder.updateGuideState(true, true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (holder.guideView != null) {
            holder.guideView.setVisibility(View.GONE);
        }
        holder.updateGuideState(false, true);
    }
}
