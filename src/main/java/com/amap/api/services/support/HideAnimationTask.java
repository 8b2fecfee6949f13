/*
 * Runnable that works on the Lottie guide view held by a GuideViewHolder and does nothing when
 * that view is null.
 */
package com.amap.api.services.support;

import android.view.View;
import com.airbnb.lottie.lite.LottieAnimationView;
import com.autonavi.bundle.uitemplate.tab.view.GuideViewHolder;

/**
 * Stops any running guide animation and hides the view.
 */
public final class HideAnimationTask implements Runnable {
    public final GuideViewHolder tabView;

    public HideAnimationTask(GuideViewHolder GuideViewHolder) {
        this.tabView = GuideViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        GuideViewHolder GuideViewHolder = this.tabView;
        // The field is read once for the null check, but the later calls read it again from the
        // holder.
        LottieAnimationView lottieAnimationView = GuideViewHolder.guideView;
        if (lottieAnimationView != null) {
            // Cancelling only while animating leaves an idle animation alone; the view is hidden
            // either way.
            if (lottieAnimationView.isAnimating()) {
                GuideViewHolder.guideView.cancelAnimation();
            }
            // GONE, not INVISIBLE, so the hidden view takes no layout space.
            GuideViewHolder.guideView.setVisibility(View.GONE);
        }
    }
}
