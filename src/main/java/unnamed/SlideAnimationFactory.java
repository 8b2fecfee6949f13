/*
 * Supplies horizontal TranslateAnimations for four transition slots, each lasting 300 ms. Each
 * distance is the container's width, read at call time. Enter and exit move content from its place
 * out to the right or the left, and pop enter and pop exit bring it back in from the right or the
 * left.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 滑动动画工厂类
 * <p>
 * 提供创建各种滑动动画的方法，如左右滑动等。
 */
public final class SlideAnimationFactory implements AnimationProvider {

    /**
     * 创建向右滑出的动画
     *
     * @param container 容器视图
     * @return 右滑出动画
     */
    @Override
    public Animation getEnterAnimation(ViewGroup container, View contentView) {
        // Moves from offset 0 to the container width, e.g. 0 to 1080 px in a 1080 px wide
        // container. A container not yet laid out has width 0, so nothing moves.
        TranslateAnimation animation = new TranslateAnimation(0, container.getWidth(), 0, 0);
        animation.setDuration(300);
        return animation;
    }

    /**
     * 创建向左滑出的动画
     *
     * @param container 容器视图
     * @return 左滑出动画
     */
    @Override
    public Animation getExitAnimation(ViewGroup container, View contentView) {
        // Mirror of the enter animation: it ends one container width to the left.
        TranslateAnimation animation = new TranslateAnimation(0, -container.getWidth(), 0, 0);
        animation.setDuration(300);
        return animation;
    }

    /**
     * 创建从右滑入的动画
     *
     * @param container 容器视图
     * @return 从右滑入动画
     */
    @Override
    public Animation getPopEnterAnimation(ViewGroup container, View contentView) {
        // Starts one width to the right and ends at the view's own position.
        TranslateAnimation animation = new TranslateAnimation(container.getWidth(), 0, 0, 0);
        animation.setDuration(300);
        return animation;
    }

    /**
     * 创建从左滑入的动画
     *
     * @param container 容器视图
     * @return 从左滑入动画
     */
    @Override
    public Animation getPopExitAnimation(ViewGroup container, View contentView) {
        // Starts one width to the left, so content comes in from the left edge.
        TranslateAnimation animation = new TranslateAnimation(-container.getWidth(), 0, 0, 0);
        animation.setDuration(300);
        return animation;
    }
}
