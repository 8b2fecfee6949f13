/*
 * Forwards animator lifecycle events to a transition callback. A start is reported as a start, a
 * normal end as finish code 1 and a cancel as finish code 2. Each forward is skipped when the
 * callback is null.
 */
package com.amap.api.services.support;

import android.animation.Animator;

import unnamed.TransitionListener;

public final class AnimatorCallbackAdapter implements Animator.AnimatorListener {
    public final TransitionListener callback;

    public AnimatorCallbackAdapter(RectTransition.AnimationCallback callback) {
        this.callback = callback;
    }

    /**
     * Repeats are ignored, so a repeating animator reports only its start and its final end or
     * cancel.
     */
    @Override
    public final void onAnimationRepeat(Animator animator) {

    }

    public final void onAnimationCancel(Animator animator) {
        if (this.callback != null) {
            this.callback.onTransitionFinished(2);
        }

    }

    public final void onAnimationEnd(Animator animator) {
        if (this.callback != null) {
            this.callback.onTransitionFinished(1);
        }

    }

    public final void onAnimationStart(Animator animator) {
        if (this.callback != null) {
            this.callback.onTransitionStart();
        }

    }

}
