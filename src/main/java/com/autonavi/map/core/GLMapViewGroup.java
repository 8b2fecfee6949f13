package com.autonavi.map.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.autonavi.ae.gmap.AMapController;
import com.autonavi.ae.gmap.AMapSurface;

/**
 * The map's container in a layout: the map surface, with a background until the map has drawn,
 * and an image view above it that shows a screenshot of the map while the surface is away.
 */
public class GLMapViewGroup extends FrameLayout {
    private final AMapSurface mSurface;
    private ImageView mScreenshotImageView;

    public GLMapViewGroup(Context context) {
        this(context, null);
    }

    public GLMapViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        mSurface = new AMapSurface(context, AMapController.getInstance());
        addView(mSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AMapSurface getAMapSurface() {
        return mSurface;
    }

    /** Puts the screenshot view above the map, once. */
    public void addScreenshotView() {
        if (mScreenshotImageView == null) {
            mScreenshotImageView = new ImageView(getContext());
            mScreenshotImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mScreenshotImageView.setVisibility(View.GONE);
            addView(mScreenshotImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public ImageView getScreenshotImageView() {
        return mScreenshotImageView;
    }

    /** Removes the background shown before the map's first frame; keepColor leaves it. */
    public void clearMapViewBackground(boolean keepColor) {
        if (!keepColor) {
            setBackground(null);
        }
    }
}
