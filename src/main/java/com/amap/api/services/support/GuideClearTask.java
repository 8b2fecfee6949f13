package com.amap.api.services.support;

import android.view.View;

import com.airbnb.lottie.lite.LottieAnimationView;
import com.autonavi.bundle.uitemplate.tab.view.GuideViewHolder;

/**
 * Clears the guide left by the previous model before a new one is applied: a running guide
 * animation is stopped and its view hidden.
 */
public final class GuideClearTask implements Runnable {
    public final GuideViewHolder a;

    public GuideClearTask(GuideViewHolder holder) {
        this.a = holder;
    }

    @Override
    public final void run() {
        LottieAnimationView guideView = this.a.guideView;
        if (guideView != null) {
            if (guideView.isAnimating()) {
                guideView.cancelAnimation();
            }
            guideView.setVisibility(View.GONE);
        }
    }
}
