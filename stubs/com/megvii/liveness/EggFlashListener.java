// Stand-in for the liveness-detection SDK's EggFlashListener: only the members the project calls; the pulse of the face-outline view.
package com.megvii.liveness;

import android.animation.ValueAnimator;
import android.view.View;

/** Feeds the animated alpha (0..255) to the outline view. */
public class EggFlashListener implements ValueAnimator.AnimatorUpdateListener {
    private final View view;

    public EggFlashListener(View view) {
        this.view = view;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view != null) {
            view.setAlpha(((Integer) animation.getAnimatedValue()) / 255f);
        }
    }
}
