// Stand-in for the liveness-detection SDK's EggBreathListener: only the members the project calls; the breathing of the face-outline view.
package com.megvii.liveness;

import android.animation.ValueAnimator;
import android.view.View;

/** Redraws the outline view on each step of its breath animation. */
public class EggBreathListener implements ValueAnimator.AnimatorUpdateListener {
    private final View view;

    public EggBreathListener(View view) {
        this.view = view;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view != null) {
            view.invalidate();
        }
    }
}
