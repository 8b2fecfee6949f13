// Stand-in for the liveness-detection SDK's EggMoveListener: only the members the project calls; the move step of the face-outline view.
package com.megvii.liveness;

import android.animation.ValueAnimator;
import android.app.Activity;

/** Keeps the latest fraction of the outline's move animation for the page. */
public class EggMoveListener implements ValueAnimator.AnimatorUpdateListener {
    private final Activity activity;
    public float fraction;

    public EggMoveListener(Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fraction = animation.getAnimatedFraction();
    }
}
