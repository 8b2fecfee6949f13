/*
 * Keeps a tab guide view in step with its animation. On start it calls updateGuideState(true,
 * false), and on cancel it calls updateGuideState(false, true). On end it posts a
 * HideAnimationTask for the view through MainThreadUtil and then calls updateGuideState(false,
 * false). Repeats are ignored.
 */
package com.amap.api.services.support;

import android.animation.Animator;

import androidx.annotation.NonNull;

import com.autonavi.bundle.uitemplate.tab.view.GuideViewHolder;

public final class TabViewAnimatorListener implements Animator.AnimatorListener {
    public final GuideViewHolder tabView;

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(@NonNull Animator animator) {
        this.tabView.updateGuideState(false, true);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(@NonNull Animator animator) {
        MainThreadUtil.post(new HideAnimationTask(this.tabView));
        this.tabView.updateGuideState(false, false);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(@NonNull Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(@NonNull Animator animator) {
        this.tabView.updateGuideState(true, false);
    }

    public TabViewAnimatorListener(GuideViewHolder guideViewHolder) {
        this.tabView = guideViewHolder;
    }
}
