package com.amap.api.services.support;

import com.airbnb.lottie.lite.LottieAnimationView;
import com.autonavi.bundle.uitemplate.tab.view.GuideViewHolder;

/**
 * Restarts the guide animation: a running one is cancelled first so playback begins from the
 * start.
 */
public final class GuideReplayTask implements Runnable {
    public final GuideViewHolder a;

    public GuideReplayTask(GuideViewHolder guideViewHolder) {
        this.a = guideViewHolder;
    }

    @Override
    public final void run() {
        LottieAnimationView guideView = this.a.guideView;
        if (guideView != null) {
            if (this.a.guideView.isAnimating()) {
                this.a.guideView.cancelAnimation();
            }
            // Visibility 0 is View.VISIBLE, so the view is made visible before playing.
            this.a.guideView.setVisibility(0);
            this.a.guideView.playAnimation();
        }
    }
}
