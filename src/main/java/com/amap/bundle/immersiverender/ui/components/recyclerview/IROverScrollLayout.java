/*
 * Lets a vertical list be pulled up past its last item. dispatchTouchEvent shifts the first child,
 * a RecyclerView, by a damped offset measured from the rest bounds that onLayout records. It
 * reports the end once the pull reaches its cap, and animates the list back when the finger lifts
 * or the gesture is cancelled. Every event still goes on to the list.
 */
package com.amap.bundle.immersiverender.ui.components.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IROverScrollLayout extends LinearLayout {
    /**
     * Rest bounds of the list, updated only on a changed layout; each overscroll position and the
     * snap back are measured from them.
     */
    public Rect originalRect = new Rect();
    public RecyclerView recyclerView;
    public float touchStartY = 0;

    /**
     * 0 means no overscroll in this gesture and 2 means the list is being pulled; each ACTION_DOWN
     * resets it to 0.
     */
    public int scrollState = 0;

    public ReachEndListener reachEndCallback;



    public boolean reachEndNotified;

    public IROverScrollLayout(Context context) {
        this(context, null);
    }

    public IROverScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IROverScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                scrollState = 0;
                reachEndNotified = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int distance = (int) (ev.getY() - touchStartY);
                // Overscroll starts only on an upward drag while the last item is fully shown. The
                // start point moves to the current finger so the pull grows from zero instead of
                // jumping by the distance already travelled.
                if(scrollState == 0 && distance < 0 && isReachEnd()) { // 触达列表底部
                    scrollState = 2;
                    touchStartY = ev.getY();
                    distance = 0;
                }

                if(scrollState != 0) {
                    // The offset is 0.3 of the drag, capped at -100. An upward drag of 200 gives
                    // -60; one of 400 gives -120, which is held at -100, and that exact value
                    // fires the callback.
                    float offset = distance * 0.3f;
                    if(offset < -100) {
                        offset = -100;
                    }
                    recyclerView.layout(originalRect.left, originalRect.top + (int) offset, originalRect.right, originalRect.bottom + (int) offset);
                    if (offset == -100 && !reachEndNotified && reachEndCallback != null) {
                        reachEndCallback.onReachEnd();
                        reachEndNotified = true;
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(scrollState != 0) {
                    animateBack();
                }
                break;
            default:
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void animateBack() {
        // The list is laid out back at rest at once, while the translation starts at its current
        // displacement and runs to zero over 400 ms, so it is drawn sliding back from where the
        // finger left it.
        int offset = recyclerView.getTop() - originalRect.top;
        final Animation animation = new TranslateAnimation(0, 0, offset, 0);
        animation.setDuration(400);
        animation.setAnimationListener(new AnimateBackListener());
        recyclerView.startAnimation(animation);
        recyclerView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
    }

    public final boolean isReachEnd() {
        RecyclerView recyclerView = this.recyclerView;
        // Needs an adapter and a LinearLayoutManager. With first visible 5 and last visible 9 of
        // 10 items, child index 4 is checked, and the end counts only if its bottom lies within
        // the list's height.
        int itemCount = recyclerView.getAdapter().getItemCount();
        // 触达底部
        int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (lastPosition >= itemCount - 1) {
            int visiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int childIndex = lastPosition - visiblePosition;
            // With an empty list the index becomes -1, getChildAt gives null and the method
            // returns false.
            childIndex = Math.min(childIndex, recyclerView.getChildCount() - 1);
            View lastChild = recyclerView.getChildAt(childIndex);
            if (lastChild != null) {
                return lastChild.getBottom() <= recyclerView.getBottom() - recyclerView.getTop();
            }
        }
        return false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a RecyclerView, or this cast fails.
        recyclerView = (RecyclerView) getChildAt(0);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(changed) {
            originalRect.set(recyclerView.getLeft(), recyclerView.getTop(), recyclerView.getRight(), recyclerView.getBottom());
        }
    }

    public static final class AnimateBackListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    public interface ReachEndListener
    {
        void onReachEnd();
    }
    public void setReachEndCallback(ReachEndListener callback)
    {
        reachEndCallback = callback;
    }

}
