/*
 * Fades a view by writing each animation frame's value straight into its alpha.
 */
package com.amap.api.services.support;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final View target;

    public AlphaAnimatorListener(LinearLayout linearLayout) {
        this.target = linearLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires a float-valued animator, such as ofFloat; any other value type throws
        // ClassCastException here.
        this.target.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
