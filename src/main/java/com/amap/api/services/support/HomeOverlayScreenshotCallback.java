/*
 * Runs once a map screenshot is ready and plays the host's transition through the home overlay
 * service. If the service already has an overlay, or the host builds no overlay view, it ends with
 * state 2. Otherwise it sizes and offsets the view around the captured bounds and adds it under a
 * fixed tag. It then animates the view from those bounds to a card-sized rect. Start and progress
 * go to the host's listener, and on finish the overlay is removed and the host callback gets state
 * 1.
 */
package com.amap.api.services.support;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.LinearLayout;

import com.amap.main.api.IHomeOverlayService;
import com.autonavi.common.IPageContext;
import com.autonavi.map.util.GLMapViewScreenshot;

import unnamed.TransitionListener;

/**
 * Callback fired after the map screenshot is captured.
 * Adds a temporary overlay view showing the screenshot, animates it and
 * notifies the hosting {@link JigsawTransition} when the animation completes.
 */
public final class HomeOverlayScreenshotCallback implements GLMapViewScreenshot.IQuickScreenShotCallback {

    public final JigsawTransition host;
    public final Rect bounds;
    public final IPageContext pageContext;
    public final IHomeOverlayService overlayService;

    public HomeOverlayScreenshotCallback(JigsawTransition host, IHomeOverlayService overlayService,
                                  IPageContext pageContext, Rect rect) {
        this.host = host;
        this.overlayService = overlayService;
        this.pageContext = pageContext;
        this.bounds = rect;
    }

    @Override
    public void onFinished(Bitmap bitmap) {
        // When an overlay is already present, nothing new is added and the host callback, if set,
        // gets state 2.
        if (overlayService.hasOverlay()) {
            if (JigsawTransition.getCallback(host) != null) {
                JigsawTransition.getCallback(host).onTransitionFinished(2);
            }
            return;
        }

        // Sizes are built on a 12 dp pad. For 100x200 px bounds and a pad of 36 px, the view is
        // 4*100+8*36=688 wide and 3*200+6*36=816 high.
        int pad = DimenConverter.dipToPx(pageContext.getContext(), 12);
        Rect cornerBounds = new Rect();
        cornerBounds.right = bounds.width() * 4 + pad * 8;
        cornerBounds.bottom = bounds.height() * 3 + pad * 6;

        LinearLayout overlayView = JigsawTransition.createOverlayView(host, pageContext.getContext(), bounds, bitmap);
        // If no overlay view can be built, nothing is added and the host callback gets state 2,
        // as when an overlay is already showing.
        if (overlayView == null) {
            if (JigsawTransition.getCallback(host) != null) {
                JigsawTransition.getCallback(host).onTransitionFinished(2);
            }
            return;
        }

        overlayView.setBackgroundColor(Color.parseColor("#FF22252A"));
        // Consuming touches keeps taps from reaching views beneath the overlay while it is shown.
        overlayView.setOnTouchListener(new ConsumeTouchListener());
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) overlayView.getLayoutParams();
        layoutParams.width = cornerBounds.right;
        layoutParams.height = cornerBounds.bottom;
        // In the same example, the left margin is -(150+144)=-294 and the top margin is
        // -(200+72+18)=-290, which shifts the view up and left.
        layoutParams.leftMargin = (int) -((bounds.width() * 1.5f + pad * 4));
        int topMargin = -(bounds.height() + pad * 2 + pad / 2);
        layoutParams.topMargin = topMargin;
        overlayView.setLayoutParams(layoutParams);
        // The pivot sits at the horizontal centre and one pad above the vertical centre: 344 and
        // 408-36=372 in the example.
        overlayView.setPivotX(cornerBounds.width() / 2);
        overlayView.setPivotY(cornerBounds.height() / 2 - pad);

        // This tag must match the one passed to removeOverlay when the animation finishes.
        overlayService.addOverlay(overlayView, "TAG_IMMERSIVE_RENDER");

        Rect cardBounds = new Rect(0, 0,
                DimenConverter.dipToPx(pageContext.getContext(), 174),
                DimenConverter.dipToPx(pageContext.getContext(), 312));
        RectAnimationUtils.animateRect(overlayView, bounds, cardBounds, new RectTransition.AnimationCallback() {
            @Override
            public void onTransitionStart() {
                // The listener is re-read on each callback, so a change to it during the animation
                // takes effect.
                TransitionListener delegate = host.transitionListener;
                if (delegate != null) {
                    delegate.onTransitionStart();
                }
            }

            @Override
            public void onTransitionProgress(float progress) {
                TransitionListener delegate = host.transitionListener;
                if (delegate != null) {
                    delegate.onTransitionProgress(progress);
                }
            }

            @Override
            public void onTransitionFinished(int state) {
                // The overlay is removed before the host is told state 1.
                HomeOverlayScreenshotCallback.this.overlayService.removeOverlay("TAG_IMMERSIVE_RENDER");
                if (JigsawTransition.getCallback(host) != null) {
                    JigsawTransition.getCallback(host).onTransitionFinished(1);
                }
            }
        });
    }
}
