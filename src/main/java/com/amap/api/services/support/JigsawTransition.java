package com.amap.api.services.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.main.api.IHomeOverlayService;
import com.autonavi.common.IPageContext;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.util.GLMapViewScreenshot;

import unnamed.JigsawTransitionListener;
import unnamed.ServiceLookup;
import unnamed.TransitionListener;

/**
 * The jigsaw transition from the home map into the immersive render: the map is captured, laid
 * over the home page in a rect the size of the tapped card, and animated to the jigsaw card.
 * transitionListener follows the animation; callback hears how it ended (1: animated, 2: an
 * overlay was already showing, so nothing was animated).
 */
public class JigsawTransition {
    public JigsawTransitionListener callback;
    public TransitionListener transitionListener;

    public void start(Rect bounds, JigsawTransitionListener listener) {
        this.callback = listener;
        this.transitionListener = listener == null ? null : new TransitionListener() {
            @Override
            public void onTransitionFinished(int pointIndex) {
            }

            @Override
            public void onTransitionProgress(float factor) {
                callback.onTransitionProgress(factor);
            }

            @Override
            public void onTransitionStart() {
                callback.onTransitionStart();
            }
        };
        IHomeOverlayService overlayService = ServiceLookup.getDefaultImpl(IHomeOverlayService.class);
        IPageContext pageContext = AMapPageUtil.getPageContext();
        if (overlayService == null || pageContext == null) {
            if (listener != null) {
                listener.onTransitionFinished(2);
            }
            return;
        }
        GLMapViewScreenshot.captureQuick(Bitmap.Config.RGB_565,
                new HomeOverlayScreenshotCallback(this, overlayService, pageContext, bounds));
    }

    public static JigsawTransitionListener getCallback(JigsawTransition transition) {
        return transition.callback;
    }

    /** A view holding the captured map at the size of bounds; null without a capture. */
    public static LinearLayout createOverlayView(JigsawTransition transition, Context context, Rect bounds, Bitmap bitmap) {
        if (bitmap == null || context == null) {
            return null;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(android.view.Gravity.CENTER);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(bitmap);
        layout.addView(image, new LinearLayout.LayoutParams(bounds.width(), bounds.height()));
        layout.setLayoutParams(new LinearLayout.LayoutParams(bounds.width(), bounds.height()));
        return layout;
    }
}
