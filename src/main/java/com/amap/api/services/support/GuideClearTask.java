package com.amap.api.services.support;

import android.view.View;

import com.airbnb.lottie.lite.LottieAnimationView;
import com.autonavi.bundle.uitemplate.tab.view.GuideViewHolder;

/**
 * Clears the guide left by the previous model before a new one is applied: a running guide
 * animation is stopped and its view hidden.
 */
public final class GuideClearTask implements Runnable {
    public final GuideViewHolder holder;

    public GuideClearTask(GuideViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        LottieAnimationView guideView = this.holder.guideView;
        if (guideView != null) {
            if (guideView.isAnimating()) {
                guideView.cancelAnimation();
            }
            guideView.setVisibility(View.GONE);
        }
    }
}
