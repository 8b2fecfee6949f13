package com.autonavi.jni.pbr;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * Holds the view that a PBR or media renderer draws into, and hands touches to the renderer's
 * gesture detector when it has one.
 */
public class PBRContainerLayout extends FrameLayout {

    private final PBRGestureDetector mGestureDetector;

    private TextureView mRenderView;

    public PBRContainerLayout(Context context, PBRGestureDetector gestureDetector) {
        super(context);
        mGestureDetector = gestureDetector;
    }

    /**
     * Adds a full-size render view for the helper. The renderer always draws through a
     * TextureView, so it can be read back by getViewBitmap.
     */
    public void attachRenderView(PBRUiHelper helper, boolean useTextureView) {
        if (mRenderView != null) {
            removeView(mRenderView);
        }
        mRenderView = new TextureView(getContext());
        addView(mRenderView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        helper.attachTo(mRenderView);
    }

    /**
     * What the renderer shows now; null before anything is drawn.
     */
    public Bitmap getViewBitmap() {
        return mRenderView != null && mRenderView.isAvailable() ? mRenderView.getBitmap() : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector == null) {
            return super.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(this, event);
        return true;
    }
}
