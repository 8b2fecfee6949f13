package com.valdevia.advertised.core.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The splash ad's video: always fills its whole area, whatever the video's own aspect.
 */
public class AdSplashVideoView extends VideoView {

    public AdSplashVideoView(Context context) {
        super(context);
    }

    public AdSplashVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSplashVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
