/*
 * Feed card variant that adds a gesture bar. After inflation it finds the bar, shows it, and
 * listens to the slide container so that each finished scroll puts the bar into its loading state;
 * refreshLayout rebinds the bar whenever a current feed exists. It also answers getRectByTag for
 * the "PanGesture" and "WeatherRoll" keys, passes arc scale and direction values to the bar,
 * hit-tests touches against the slide area, and resets the slide views.
 */
package com.amap.bundle.immersiverender.ui;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.services.support.ImmersiveModelInfo;
import com.cynetia.solution.R;

import unnamed.ScreenSizeUtil;
import unnamed.ScrollStateListener;

public class IRHandDrawFeedCard extends IRFeedCard {
    public IRFeedCardGestureBar gestureBar;

    public IRHandDrawFeedCard(Context context) {
        super(context);
    }

    public IRHandDrawFeedCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public IRHandDrawFeedCard(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initGestureBar();
    }

    @Override
    public void refreshLayout() {
        super.refreshLayout();
        // Nothing is rebound until a feed is bound and the bar has been found.
        if (this.currentFeed == null || this.gestureBar == null) {
            return;
        }
        this.gestureBar.bindFeed(this.currentFeed);
    }

    public void initGestureBar() {
        this.gestureBar = (IRFeedCardGestureBar) findViewById(R.id.ir_feed_gesture_bar);
        this.gestureBar.setVisibility(View.VISIBLE);
        this.slideContainer.setIHScrollViewIScrollStateListener(new ScrollStateListener() {
            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScrollFinish(ImmersiveModelInfo.a baseItem) {
                if (IRHandDrawFeedCard.this.gestureBar != null) {
                    IRHandDrawFeedCard.this.gestureBar.setStateLoading();
                }
            }

            @Override
            public void onScroll(ImmersiveModelInfo.a baseItem) {
            }
        });
    }

    @Override
    public RectF getRectByTag(String str) {
        RectF rectF = new RectF();
        if ("PanGesture".equals(str) && this.gestureBar != null) {
            rectF = this.gestureBar.getViewRectF();
        } else if ("WeatherRoll".equals(str)) {
            rectF = IRFeedCard.getViewRect(this.slideContainer);
        }
        return rectF;
    }

    public void setArcScales(float f) {
        if (this.gestureBar != null) {
            this.gestureBar.setArcScales(f);
        }
    }

    public void setDirection(float f) {
        if (this.gestureBar != null) {
            this.gestureBar.setDirection(f);
        }
    }

    /**
     * The hit area is the slide container's rectangle stretched down to the screen bottom: a
     * container spanning y 1500 to 1800 on a 2400px-tall screen also accepts a touch at y 2200.
     */
    public boolean containsTouch(float f, float f2) {
        if (this.slideContainer == null) {
            return false;
        }
        RectF viewRect = IRFeedCard.getViewRect(this.slideContainer);
        viewRect.bottom = ScreenSizeUtil.getScreenSize(getContext()).height();
        return viewRect.contains(f, f2);
    }

    /** Back to the initial state: the slide and its outer scroll at their start. */
    public void reset() {
        if (this.slideContainer == null) {
            return;
        }
        // Each part is reset only if it exists, so a partly built container is skipped without
        // error.
        if (this.slideContainer.slideView != null) {
            this.slideContainer.slideView.reset();
        }
        if (this.slideContainer.horizontalView != null) {
            this.slideContainer.horizontalView.reset();
        }
    }
}
