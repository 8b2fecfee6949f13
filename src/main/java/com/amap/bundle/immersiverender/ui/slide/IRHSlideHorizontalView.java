/*
 * Extends a horizontal scroll view to report scroll changes and the end of a user drag.
 * dispatchTouchEvent records the scroll position and finger x on touch down, notes whether the
 * content moved, and on release starts a check that rereads scrollX every 100 ms until two
 * readings match, then calls onTouchScrollEnd. scrollByAndWait uses the same polling to call its
 * listener once a programmatic scroll has stopped. Touch tracking is skipped while no callback is
 * set, and scrollTo never goes below x = 0.
 */
package com.amap.bundle.immersiverender.ui.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

import com.amap.api.services.support.UiThreadPoster;

/**
 * 水平滚动布局
 */
public class IRHSlideHorizontalView extends HorizontalScrollView {

    /**
     * 点击 ACTION_DOWN时，记录当前view的scrollX值
     */
    public float touchDownScrollX = 0;

    /**
     * 点击 ACTION_DOWN时的x值
     */
    public float touchDownX = 0;

    /**
     * 是否发生了平移
     */
    public boolean hasMoved;
    /**
     * 是否正在缓慢停下来
     */
    public boolean isSettling;
    /**
     * 松手时，scrollX的值，用于对比是否还在移动
     */
    public int releaseScrollX;
    /**
     * Holds the last scrollX read by scrollByAndWait polling; there is one field, so overlapping
     * calls share it.
     */
    public int lastScrollX;
    public OnHorizontalScrollEventCallback horizontalScrollCallback;

    public IRHSlideHorizontalView(Context mContext) {
        super(mContext);
    }

    public IRHSlideHorizontalView(Context mContext, AttributeSet mAttributeSet) {
        super(mContext, mAttributeSet);
    }

    public IRHSlideHorizontalView(Context mContext, AttributeSet mAttributeSet, int mDefStyleAttr) {
        super(mContext, mAttributeSet, mDefStyleAttr);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        // handleTouch only records state and never consumes the event, so normal scrolling still
        // runs after it.
        return super.dispatchTouchEvent(ev);
    }

    public void reset() {
        // The callback is cleared before scrolling back, so the scroll to 0 does not fire
        // onHorizontalScroll.
        horizontalScrollCallback = null;
        scrollTo(0, 0);
    }

    public void scrollByAndWait(final int dx, final int dy, final OnScrollFinishedListener finishedListener) {
        // A zero dx finishes at once even when dy is non-zero, and no scroll is done.
        if (dx == 0) {
            if (finishedListener != null) {
                finishedListener.onFinished();
            }
            return;
        }

        lastScrollX = getScrollX();
        this.scrollBy(dx, dy);
        UiThreadPoster.postDelayed(new Runnable() {
            @Override
            public void run() {
                int currentX = IRHSlideHorizontalView.this.getScrollX();
                // Matching readings 100 ms apart count as stopped; a scrollBy that hits the edge
                // and does not move finishes on the first check.
                if (lastScrollX == currentX) {
                    if (finishedListener != null) {
                        finishedListener.onFinished();
                    }
                } else {
                    lastScrollX = IRHSlideHorizontalView.this.getScrollX();
                    UiThreadPoster.postDelayed(this, 100L);
                }
            }
        }, 100L);
    }

    public final void handleTouch(MotionEvent ev) {
        final OnHorizontalScrollEventCallback callback = horizontalScrollCallback;

        if (callback == null) {
            return;
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Once set, hasMoved stays true until the next touch down, even if the content
                // scrolls back.
                if (hasMoved == false) {
                    hasMoved = (touchDownScrollX != getScrollX());
                }
                break;

            case MotionEvent.ACTION_DOWN:
                hasMoved = false;
                touchDownX = ev.getX();
                touchDownScrollX = getScrollX();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean legalClick = false;
                float x = ev.getX();
                float tmp = x - touchDownX;
                ViewConfiguration configuration = ViewConfiguration.get(getContext());
                int touchSlope = configuration.getScaledTouchSlop();
                float xDistance = Math.abs(tmp);
                // The result is true when the finger moved more than the touch slop horizontally:
                // with touch down at 100, release at 130 and a slop of 24, 30 > 24.
                if (xDistance > touchSlope) {
                    legalClick = true;
                }
                int mAction = ev.getAction();
                float mX = ev.getX();
                // While a check is already running, a new release does not start a second chain of
                // polls.
                if (!isSettling) {
                    if (legalClick || hasMoved) {
                        releaseScrollX = getScrollX();
                        isSettling = true;
                        UiThreadPoster.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int currentX = getScrollX();
                                // The callback field is read again here because reset may have
                                // cleared it while polling.
                                if (releaseScrollX == currentX) {
                                    isSettling = false;

                                    if (horizontalScrollCallback != null) {
                                        horizontalScrollCallback.onTouchScrollEnd();
                                    }

                                    if (touchDownX == x) {
                                    }
                                } else {
                                    releaseScrollX = getScrollX();
                                    UiThreadPoster.postDelayed(this, 100L);
                                }
                            }
                        }, 100L);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 在系统滚动的时候也会触发
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        final OnHorizontalScrollEventCallback callback = horizontalScrollCallback;

        if (callback != null) {
            callback.onHorizontalScroll();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Negative positions are clamped to 0 before they reach the superclass; scrolling to x =
        // -50 ends at 0.
        if (x < 0) {
            x = 0;
        }
        super.scrollTo(x, y);
    }

    /**
     * 设置滚动状态回调
     */
    public void setOnHorizontalScrollEventCallback(OnHorizontalScrollEventCallback callback) {
        horizontalScrollCallback = callback;
    }

    /**
     * 滚动完成回调
     */
    public interface OnScrollFinishedListener {

        void onFinished();
    }

    /**
     * 事件回调
     */
    public interface OnHorizontalScrollEventCallback {

        /**
         * 滚动位置变化时触发，在系统缓慢移动的时候也会触发
         */
        void onHorizontalScroll();

        /**
         * 符合要求的情况下回调： 触摸事件 , 并且有移动 , 本次触摸事件有惯性滑动滚动完全停止
         */
        void onTouchScrollEnd();

    }

}
