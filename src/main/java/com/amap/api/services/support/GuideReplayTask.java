/*
 * Replays a guide Lottie animation held by a GuideViewHolder when run, typically as a posted
 * Runnable.
 */
package com.amap.api.services.support;

import android.view.View;
import com.airbnb.lottie.lite.LottieAnimationView;
import com.autonavi.bundle.uitemplate.tab.view.GuideViewHolder;

public final class GuideReplayTask implements Runnable {
    public final GuideViewHolder holder;

    public GuideReplayTask(GuideViewHolder guideViewHolder) {
        this.holder = guideViewHolder;
    }

    @Override
    public final void run() {
        LottieAnimationView guideView = this.holder.guideView;
        if (guideView != null) {
            // A running animation is cancelled before playAnimation is called again; if guideView
            // is null, the task does nothing.
            if (this.holder.guideView.isAnimating()) {
                this.holder.guideView.cancelAnimation();
            }
            this.holder.guideView.setVisibility(View.VISIBLE);
            this.holder.guideView.playAnimation();
        }
    }
}
