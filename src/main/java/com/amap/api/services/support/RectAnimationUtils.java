/*
 * Runs a two-phase animation on a LinearLayout. First a 360 ms progress from 0 to 1 drives
 * ScaleAnimationListener from the start size to the end size. Then a 400 ms value from 1 to 0
 * drives AlphaAnimatorListener. The two run in sequence, 760 ms in total, and the callback is
 * attached to the whole set.
 */
package com.amap.api.services.support;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.widget.LinearLayout;

public final class RectAnimationUtils {

    public static void animateRect(final LinearLayout targetView, final Rect startRect, final Rect endRect, final RectTransition.AnimationCallback callback) {
        // An end rectangle with zero width or height returns at once, with no animation and no
        // callback.
        if (endRect.width() == 0 || endRect.height() == 0) return;

        final float startWidth = startRect.width();
        final float startHeight = startRect.height();
        final float endWidth = endRect.width();
        final float endHeight = endRect.height();

        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0f, 1f);
        scaleAnimator.setDuration(360L);
        scaleAnimator.addUpdateListener(new ScaleAnimationListener(startWidth, endWidth, startHeight, endHeight, targetView));

        ValueAnimator alphaOut = ValueAnimator.ofFloat(1f, 0f);
        alphaOut.setDuration(400L);
        alphaOut.addUpdateListener(new AlphaAnimatorListener(targetView));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(scaleAnimator, alphaOut);

        animatorSet.addListener(new AnimatorCallbackAdapter(callback));

        animatorSet.start();
    }
}
