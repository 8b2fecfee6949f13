/*
 * Hosts the AR render view and sends touch input to an ARGestureDetector bound to the engine.
 * attachRenderView adds a full-size SurfaceView or TextureView, and both kinds can exist at once
 * because attaching one does not remove the other. getBitmap prefers the TextureView when one
 * exists. Because the detector is always set, every touch is intercepted here and passed to it
 * rather than to the child render views.
 */
package com.amap.jni.ar;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ARContainerLayout extends RelativeLayout {

    /**
     * Final and assigned in the constructor, so it is never null and the null checks in the touch
     * methods always take their first branch.
     */
    private final ARGestureDetector mGestureDetector;
    private final AMapAREngine mapAREngine;

    private AMapARSurfaceView mSurfaceView;
    private AMapARTextureView mTextureView;

    public ARContainerLayout(Context context, AMapAREngine engine) {
        super(context);

        mGestureDetector = new ARGestureDetector(engine, getContext());
        mapAREngine = engine;
    }

    /**
     * Choose TextureView when the frame must be captured with getBitmap or blended like a normal
     * view; each call adds a child view, replacing and releasing any earlier view of the same kind.
     */
    public void attachRenderView(boolean useTextureView) {
        if (useTextureView) {
            if (mTextureView != null) {
                mTextureView.destroy();
                removeView(mTextureView);
            }
            mTextureView = new AMapARTextureView(getContext(), mapAREngine);
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(mTextureView, p);
            mTextureView.init();
        } else {
            if (mSurfaceView != null) {
                mSurfaceView.destroy();
                removeView(mSurfaceView);
            }
            mSurfaceView = new AMapARSurfaceView(getContext(), this.mapAREngine);
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(mSurfaceView, p);
            mSurfaceView.init();
        }
    }


    /**
     * Removes each view from whatever parent it has, because both kinds may be attached at the
     * same time.
     */
    public void destroy() {
        if (mSurfaceView != null) {
            mSurfaceView.destroy();
            if (mSurfaceView.getParent() != null) {
                ((ViewGroup) mSurfaceView.getParent()).removeView(mSurfaceView);
            }
        }
        if (mTextureView != null) {
            mTextureView.destroy();
            if (mTextureView.getParent() != null) {
                ((ViewGroup) mTextureView.getParent()).removeView(mTextureView);
            }
        }

        mSurfaceView = null;
        mTextureView = null;
    }


    /**
     * The drawing-cache branch copies the cache with createBitmap before disabling and destroying
     * it; the method returns null when no render view is attached.
     */
    public Bitmap getBitmap() {
        if (mTextureView != null) {
            return mTextureView.getBitmap();
        } else if (mSurfaceView != null) {
            mSurfaceView.setDrawingCacheEnabled(true);
            mSurfaceView.buildDrawingCache(true);
            Bitmap bitmap = Bitmap.createBitmap(mSurfaceView.getDrawingCache());
            mSurfaceView.setDrawingCacheEnabled(false);
            mSurfaceView.destroyDrawingCache();
            return bitmap;
        } else {
            return null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mGestureDetector != null) {
            if (getParent() != null) {
                // Stops ancestors such as scroll containers from taking over the gesture midway.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Returning true here sends every touch to this layout's onTouchEvent, so the
            // render-view children never receive touches.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector != null) {
            // Every event is consumed, and this layout is passed to the detector along with it.
            mGestureDetector.onTouchEvent(this, event);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
