/*
 * Drives a view's scale from an animator's progress. Each update interpolates X and Y between
 * their start and end values. It then applies the result relative to the start values, so the
 * view's scale begins at 1. The animator must supply Float animated values, or the cast fails.
 */
package com.amap.api.services.support;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

public final class ScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final float endScaleX;
    public final float endScaleY;
    public final float startScaleX;
    public final float startScaleY;
    public final View view;

    /**
     * Parameters come in the order start X, end X, start Y, end Y.
     */
    public ScaleAnimationListener(float startScaleX, float endScaleX, float startScaleY, float endScaleY, LinearLayout linearLayout) {
        this.startScaleX = startScaleX;
        this.endScaleX = endScaleX;
        this.startScaleY = startScaleY;
        this.endScaleY = endScaleY;
        this.view = linearLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        float startX = this.startScaleX;
        // Linear interpolation: with start 2, end 4 and fraction 0.5, this gives 3.
        float animatedX = (this.endScaleX - startX) * floatValue + startX;
        float startY = this.startScaleY;
        float animatedY = (this.endScaleY - startY) * floatValue + startY;
        // scale relative to the start values
        float scaleX = animatedX / startX;
        float scaleY = animatedY / startY;
        // With start 2 and animated value 3, the applied scale is 1.5. A start scale of 0 makes
        // the ratio NaN or infinite, so such frames are skipped and the view keeps its last scale.
        if (Float.isNaN(scaleX) || Float.isNaN(scaleY) || Float.isInfinite(scaleX) || Float.isInfinite(scaleY)) {
            return;
        }
        this.view.setScaleX(scaleX);
        this.view.setScaleY(scaleY);
    }
}
