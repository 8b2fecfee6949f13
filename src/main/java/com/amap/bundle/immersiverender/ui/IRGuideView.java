/*
 * Displays one Lottie guide animation at a time as an overlay. showGuide rebuilds a single
 * 150dp-square LottieAnimationView child, makes the container visible, sets its margins from the
 * guide key and a target rectangle, then loads the animation files from storage and plays them
 * when loading completes. hideGuide hides the container, cancels playback and drops the child
 * view, so the next showGuide starts with a new one. Placement depends on the screen size, the
 * orientation and the rectangle the caller passes in.
 */
package com.amap.bundle.immersiverender.ui;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.lite.LottieAnimationView;
import com.airbnb.lottie.lite.LottieComposition;
import com.airbnb.lottie.lite.LottieListener;
import com.amap.api.services.support.DpUtils;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.bundle.uitemplate.util.LottieUtil;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.map.fragmentcontainer.page.utils.SafeAreaManager;

import java.io.File;

import unnamed.LottieDownloadCache;
import unnamed.ScreenSizeUtil;

public class IRGuideView extends RelativeLayout {
    public LottieAnimationView lottieView;

    public IRGuideView(Context context) {
        super(context);
    }

    public IRGuideView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public IRGuideView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Loads from lottieInfo.filePath and imagePath; any exception is printed and swallowed, which
     * leaves the view empty.
     */
    private void setLottieView(LottieDownloadCache.LottieInfo lottieInfo) {
        if (lottieInfo == null || this.lottieView == null) {
            return;
        }
        try {
            LottieUtil.setLottieAnimationFromSD(this.lottieView, new File(lottieInfo.filePath), new File(lottieInfo.imagePath), false, true, 0.0f, false, new LottieListener() {
                @Override
                public void onResult(Object obj) {
                    LottieComposition cacheEntry = (LottieComposition) obj;
                    // Skips a null result, and also a result that arrives after hideGuide has
                    // already dropped the view.
                    if (cacheEntry == null || IRGuideView.this.lottieView == null) {
                        return;
                    }
                    IRGuideView.this.lottieView.setVisibility(View.VISIBLE);
                    // Cancelling and resetting progress to 0 makes a reused view restart from the
                    // first frame.
                    IRGuideView.this.lottieView.cancelAnimation();
                    IRGuideView.this.lottieView.setComposition(cacheEntry);
                    IRGuideView.this.lottieView.setProgress(0.0f);
                    IRGuideView.this.lottieView.playAnimation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters: prepareView must attach the view before layoutLottie, which returns when
     * lottieView is null and needs the LayoutParams that addView supplies.
     */
    public void showGuide(LottieDownloadCache.LottieInfo lottieInfo, RectF rectF) {
        if (DebugConstant.DEBUG) {
            String str = lottieInfo.key;
        }
        prepareView();
        setVisibility(View.VISIBLE);
        layoutLottie(lottieInfo.key, rectF);
        setLottieView(lottieInfo);
    }

    /**
     * Clearing the view here means a late load result finds lottieView null and is ignored.
     */
    public void hideGuide(LottieDownloadCache.LottieInfo lottieInfo) {
        if (DebugConstant.DEBUG) {
            String str = lottieInfo.key;
        }
        setVisibility(View.GONE);
        LottieAnimationView lottieAnimationView = this.lottieView;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
        clearView();
    }

    /**
     * Removing all children first detaches a reused view, so adding it again does not fail on an
     * existing parent.
     */
    public final void prepareView() {
        removeAllViews();
        if (this.lottieView == null) {
            this.lottieView = new LottieAnimationView(getContext());
        }
        addView(this.lottieView, new RelativeLayout.LayoutParams(DpUtils.dpToPx(getContext(), 150), DpUtils.dpToPx(getContext(), 150)));
    }

    public final void clearView() {
        removeAllViews();
        this.lottieView = null;
    }

    /**
     * Sets left and top margins by key; unknown keys get 0 and 0. For example, with a 1080px
     * screen width and a view of 450px, a centred key gets a left margin of (1080-450)/2 = 315.
     */
    public final void layoutLottie(String str, RectF rectF) {
        if (this.lottieView == null) {
            return;
        }
        int a = DpUtils.dpToPx(getContext(), 150);
        int width = ScreenSizeUtil.getScreenSize(getContext() == null ? AMapAppGlobal.getApplication() : getContext()).width();
        int height = ScreenSizeUtil.getScreenSize(getContext() == null ? AMapAppGlobal.getApplication() : getContext()).height();
        // Here i holds the orientation only so the WeatherRoll branch can test it; every branch
        // then overwrites it with the left margin.
        int i = getResources().getConfiguration().orientation;
        int i2 = 0;
        if ("PanGesture".equals(str)) {
            i = (width - a) / 2;
            // The guide's top edge sits on the bottom edge of the target rectangle.
            i2 = (int) (rectF.top + rectF.height());
        } else if ("WeatherRoll".equals(str)) {
            if (i == 1) {
                i = (width - a) / 2;
            } else {
                // In landscape the view is centred in the space right of the rectangle: width
                // 2340, left 600 and view 450 give (2340-600-450)/2 + 600 = 1245.
                int i3 = (int) rectF.left;
                i = ((width - i3) - a) / 2;
                i += i3;
            }
            i2 = ((int) rectF.top) + (((int) rectF.height()) / 2);
        } else if ("PinchExit".equals(str) || "Gesture02".equals(str) || "Move".equals(str)) {
            i = (width - a) / 2;
            i2 = (height - a) / 2;
        } else if ("Feed".equals(str)) {
            i = (width - a) / 2;
            i2 = (height - a) / 2;
        } else if ("Click".equals(str)) {
            i = DpUtils.dpToPx(getContext(), 250);
            // Uses a fixed 250dp from the left, with the top at the safe-area top inset.
            i2 = SafeAreaManager.getInstance().getSafeArea().top;
        } else {
            i = 0;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.lottieView.getLayoutParams();
        // Params are present only while the view is attached, which prepareView ensures.
        if (layoutParams != null) {
            layoutParams.leftMargin = i;
            layoutParams.topMargin = i2;
            this.lottieView.setLayoutParams(layoutParams);
        }
    }
}
