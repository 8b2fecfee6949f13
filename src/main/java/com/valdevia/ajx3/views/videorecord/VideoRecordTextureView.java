/*
 * Provides the texture surface for the camera preview and stores the video size to use when
 * measuring. setVideoSize accepts only positive sizes and triggers a new layout. onMeasure then
 * always keeps the height the parent offers, and trims one pixel from the width when that width is
 * at least the width the video's aspect ratio would give.
 */
package com.valdevia.ajx3.views.videorecord;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class VideoRecordTextureView extends TextureView {
    /**
     * Zero in either field means no size is known yet, and onMeasure then uses the spec sizes as
     * they are.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;

    /**
     * All constructors chain to the three-argument form, passing null attributes and default style
     * 0.
     */
    public VideoRecordTextureView(Context context) {
        this(context, null);
    }

    public void setVideoSize(int width, int height) {
        // A zero or negative value in either argument is ignored and the previous size is kept.
        if (width > 0 && height > 0) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (videoWidth == 0 || videoHeight == 0) {
            setMeasuredDimension(width, height);
        } else {
            // Uses integer math. Take a height of 1920 and a width of 1080. With a 1280x720 video
            // the aspect width is 1920*1280/720 = 3413, and 1080 < 3413, so the view measures
            // 1080x1920. With a 720x1280 video the aspect width is 1080, so the view measures
            // 1079x1920.
            if (width < height * videoWidth / videoHeight) {
                setMeasuredDimension(width, height);
            } else {
                // 宽度不小于按视频比例算出的宽度时减去1像素
                setMeasuredDimension(width - 1, height);
            }
        }
    }

    public VideoRecordTextureView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);

    }

    public VideoRecordTextureView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

    }
}
