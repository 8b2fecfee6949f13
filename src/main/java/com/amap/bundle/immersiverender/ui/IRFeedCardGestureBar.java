/*
 * Gesture indicator for an immersive feed card. It shows either a motion line or a rotate arc,
 * chosen by the feed's d value, and dims them while loading. gestureState is 0 after bindFeed, 1
 * after setArcScales reaches a visible view, and 2 after setStateLoading. updateViewAlpha draws
 * states 0 and 1 at full opacity and state 2 at half.
 */
package com.amap.bundle.immersiverender.ui;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.services.support.ImmersiveModelInfo;
import com.amap.bundle.immersiverender.ui.progressview.IRMotionLineView;
import com.cynetia.solution.R;

public class IRFeedCardGestureBar extends RelativeLayout {
    public IRMotionLineView motionLineView;
    public int gestureState = 0;
    public IRRotateArcView arcView;

    /**
     * Only the attribute constructors inflate the layout. After this one, arcView and
     * motionLineView stay null until initViews runs, and bindFeed, updateViewAlpha and
     * getViewRectF need them.
     */
    public IRFeedCardGestureBar(Context context) {
        super(context);
    }

    public IRFeedCardGestureBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public IRFeedCardGestureBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ir_feed_card_gesture_bar_layout, this);
        this.arcView = (IRRotateArcView) findViewById(R.id.id_arcview);
        this.motionLineView = (IRMotionLineView) findViewById(R.id.id_motion_line_view);
    }

    public final void updateViewAlpha() {
        int state = this.gestureState;
        if (state == 0 || state == 1) {
            this.arcView.setAlpha(1.0f);
            this.motionLineView.setAlpha(1.0f);
            return;
        }
        this.arcView.setAlpha(0.5f);
        this.motionLineView.setAlpha(0.5f);
    }

    public RectF getViewRectF() {
        // Any visibility other than VISIBLE, including INVISIBLE, falls back to the arc view's
        // rect.
        if (this.motionLineView.getVisibility() == View.VISIBLE) {
            return getRectInView(this.motionLineView);
        }
        return getRectInView(this.arcView);
    }

    public void bindFeed(ImmersiveModelInfo feed) {
        int motionType = feed.d;
        // A d of 0 or 4 selects the line view and any other value selects the arc. The other view
        // is set to GONE, and the chosen one receives feed.f.
        if (motionType == 4 || motionType == 0) {
            this.motionLineView.setDegreesInfo(feed.f);
            this.motionLineView.setVisibility(View.VISIBLE);
            this.arcView.setVisibility(View.GONE);
        } else {
            this.arcView.setDegressInfo(feed.f);
            this.arcView.setVisibility(View.VISIBLE);
            this.motionLineView.setVisibility(View.GONE);
        }
        // Each newly bound feed starts again at full opacity.
        this.gestureState = 0;
        updateViewAlpha();
    }

    public void setDirection(float f) {
        IRRotateArcView iRRotateArcView = this.arcView;
        if (iRRotateArcView != null) {
            iRRotateArcView.setDirection(f);
            this.arcView.invalidate();
        }
    }

    public void setArcScales(float f) {
        IRRotateArcView iRRotateArcView = this.arcView;
        // The same value goes to whichever view is visible, and a hidden view is left untouched. A
        // scale update after loading moves the state from 2 back to 1.
        if (iRRotateArcView != null && iRRotateArcView.getVisibility() == View.VISIBLE) {
            this.arcView.setTargetAngle(f);
            this.gestureState = 1;
            updateViewAlpha();
        }
        IRMotionLineView iRMotionLineView = this.motionLineView;
        if (iRMotionLineView != null && iRMotionLineView.getVisibility() == View.VISIBLE) {
            this.motionLineView.setTargetProgress(f);
            this.gestureState = 1;
            updateViewAlpha();
        }
    }

    public void setStateLoading() {
        // Skips the alpha update when the state is already 2.
        if (this.gestureState != 2) {
            this.gestureState = 2;
            updateViewAlpha();
        }
    }

    public static RectF getRectInView(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float left = (float) location[0];
        float top = (float) location[1];
        float right = (float) (location[0] + view.getWidth());
        float bottom = (float) (location[1] + view.getHeight());
        return new RectF(left, top, right, bottom);
    }
}
