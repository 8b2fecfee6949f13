package unnamed;

import android.view.View;

import androidx.annotation.CheckResult;

/**
 * 视图控制器接口。
 */
public interface ViewController extends ViewBase {
    /** 获取视图标题 */
    String getTitle();

    /** 是否被选中 */
    @CheckResult boolean isSelected();

    /**
     * 是否应该自动播放。
     */
    boolean isAutoPlay();

    /** 是否可以重试。 */
    @CheckResult boolean canRetry();
    /** 是否可以关闭。 */
    @CheckResult boolean canClose();
    /** 是否有待处理更新。 */
    @CheckResult boolean hasPendingUpdate();

    /**
     * 是否处于扩展状态。
     */
    boolean isExpanded();
    /** 加载状态监听。 */
    void setStateListener(WebPageView stateListener);

    /** 是否只读 */
    boolean isReadOnly();
    /** 是否处于全屏模式 */
    boolean isFullscreen();
    /** 是否默认静音 */
    boolean isMuted();
    /** 默认循环 */
    boolean isLooping();

    /**
     * Listener for button clicks on this view; may be provided per controller.
     */
    ClickListener getClickListener();

    /**
     * Click callback plus the label of the button it handles.
     */
    interface ClickListener {
        /**
         * 按钮点击事件。
         * @param v 被点击的按钮。
         * @return 表示是否处理了点击。
         */
        @CheckResult boolean onClick(View v);

        /**
         * Label text for the button this listener is attached to.
         */
        String getLabel();
    }
}
