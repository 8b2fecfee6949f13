/*
 * Runs screen transitions by attaching views to one container and playing animations on them from
 * an AnimationProvider. tryAttach creates and stores a view through a holder's helper, while
 * showView, hideView and removeFromContainer change a view's visibility or membership directly.
 * runHideTransition animates views out and pending views in, adding the pending views when they
 * are absent. runShowTransition animates views and started items. In both, the first animation of
 * the list carries an AnimationEndListener that notifies the spec and then posts the transition's
 * onEnd through handler.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.ArrayList;

/**
 * 对view进行动画转场动画
 */
public final class ViewTransitions {

    public final ViewGroup container;
    /**
     * Created with the constructing thread's Looper, so the class must be built on a thread that
     * has one. Each end action is posted here.
     */
    public final Handler handler = new Handler();

    public ViewTransitions(ViewGroup container) {
        this.container = container;
    }

    /**
     * Parts shared by both transition kinds: the spec told of start and end, the animation source,
     * and the action run after the first animation ends.
     */
    public static class Transition {

        public final TransitionSpec spec;
        public final AnimationProvider animations;
        public final Runnable onEnd;

        public Transition(TransitionSpec spec, AnimationProvider animations, Runnable onEnd) {
            this.spec = spec;
            this.animations = animations;
            this.onEnd = onEnd;
        }
    }

    public static class ShowTransition extends Transition {
        public final ArrayList<ScreenItem> items;
        public final ArrayList<View> views;

        public ShowTransition(TransitionSpec spec, AnimationProvider animations, ArrayList<ScreenItem> items, ArrayList<View> views, Runnable onEnd) {
            super(spec, animations, onEnd);
            this.items = items;
            this.views = views;
        }
    }

    public static class HideTransition extends Transition {
        public final ArrayList<View> views;
        /**
         * 需要展示的view
         */
        public final ArrayList<View> pendingViews;

        public HideTransition(TransitionSpec spec, AnimationProvider animations, ArrayList<View> views, ArrayList<View> pendingViews, Runnable onEnd) {
            super(spec, animations, onEnd);
            this.views = views;
            this.pendingViews = pendingViews;
        }
    }

    /**
     * 由 helper 为容器创建 view 并保存到 holder，失败时通知 helper
     */
    public final boolean tryAttach(ItemViewHolder holder) {
        // A refused attach and a null view both count as failure and call onFailure. holder.view
        // is set only on success.
        if (!holder.helper.attach(holder)) {
            holder.helper.onFailure();
            return false;
        }
        View view = holder.helper.createView(container);
        if (view == null) {
            holder.helper.onFailure();
            return false;
        }
        holder.view = view;
        return true;
    }

    /**
     * Hides the view but keeps it in the container, unlike removeFromContainer.
     */
    public final void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    public final void removeFromContainer(final View view) {
        container.removeView(view);
    }

    public final void showView(View view) {
        // clearAnimation stops any animation still attached to the view before it is made visible.
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
        // Adding only when absent avoids adding a child that already has a parent; a page's root
        // made without layout params takes the container's defaults.
        if (container.indexOfChild(view) < 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                container.addView(view);
            } else {
                container.addView(view, lp);
            }
        }
    }

    /**
     * 隐藏时的动画
     */
    public final void runHideTransition(HideTransition hd) {
        // hd.views may be null, but pendingViews must not be.
        final TransitionSpec spec = hd.spec;
        if (hd.views != null) {
            for (View exitView : hd.views) {
                // The covered views slide out to the left; pendingViews slide in from the right.
                Animation animation = hd.animations.getExitAnimation(container, exitView);
                exitView.startAnimation(animation);
            }
        }
        //需要展示的view列表，未在容器中的先加入容器
        for (int i = 0; i < hd.pendingViews.size(); i++) {
            View enterView = hd.pendingViews.get(i);
            AnimationProvider pap = hd.animations;
            Animation enterAnim = pap.getPopEnterAnimation(container, enterView);
            // Only the first pending view's animation carries the end listener, so onEnd runs once
            // per transition. With no pending views, onEnd never runs.
            if (i == 0) {
                //enterAnim 动画结束后的回调
                enterAnim.setAnimationListener(new AnimationEndListener(new FinishCallback(hd.onEnd), spec));
            }
            enterView.startAnimation(enterAnim);
            // A view not yet in the container is added after its animation starts. A view already
            // there is only made visible again.
            if (container.indexOfChild(enterView) < 0) {
                ViewGroup.LayoutParams lp = enterView.getLayoutParams();
                if (lp == null) {
                    container.addView(enterView);
                } else {
                    container.addView(enterView, lp);
                }
            } else {
                enterView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示时的动画
     */
    public final void runShowTransition(ShowTransition std) {
        final TransitionSpec spec = std.spec;
        // Each view in views gets the provider's enter animation, and the first one carries the
        // end listener. An empty list means onEnd never runs.
        for (int i = 0; i < std.views.size(); i++) {
            View exitView = std.views.get(i);
            AnimationProvider pap = std.animations;
            Animation exitAnim = pap.getEnterAnimation(container, exitView);
            if (i == 0) {
                exitAnim.setAnimationListener(new AnimationEndListener(new FinishCallback(std.onEnd), spec));
            }
            exitView.startAnimation(exitAnim);
        }
        if (std.items != null) {
            // The items are started through ScreenNavigator before their views get the pop exit
            // animation. A null items list skips this step.
            ScreenNavigator.startAll(std.items, false);
            for (ScreenItem item : std.items) {
                View enterView = item.getView();
                AnimationProvider pap = std.animations;
                Animation enterAnim = pap.getPopExitAnimation(container, enterView);
                enterView.startAnimation(enterAnim);
            }
        }
    }

    /**
     * Forwards animation start and end to two specs. Calls on the primary are not wrapped, while
     * exceptions from the secondary are caught and dropped. At the end the secondary finishes
     * before the primary, so the spec sees its end before onEnd is posted.
     */
    public class AnimationEndListener implements Animation.AnimationListener {

        public final TransitionSpec primary;
        public final TransitionSpec secondary;

        public AnimationEndListener(TransitionSpec primary, TransitionSpec secondary) {
            this.primary = primary;
            this.secondary = secondary;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (primary != null) {
                primary.onStarted();
            }
            try {
                if (secondary != null) {
                    secondary.onStarted();
                }
            } catch (Throwable throwable) {
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            try {
                if (secondary != null) {
                    secondary.onFinished();
                }
            } catch (Throwable throwable) {
            }
            if (primary != null) {
                primary.onFinished();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    }

    /**
     * Adapts a Runnable to TransitionSpec. onFinished posts this object to the handler, so the
     * action runs on a later message rather than inside the animation callback. A null action does
     * nothing.
     */
    public class FinishCallback implements TransitionSpec, Runnable {
        public final Runnable action;

        public FinishCallback(Runnable action) {
            this.action = action;
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onFinished() {
            handler.post(FinishCallback.this);
        }

        @Override
        public void run() {
            if (action != null) {
                action.run();
            }
        }
    }
}
