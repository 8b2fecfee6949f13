/*
 * Shows a tip banner that fades in, hides itself after five seconds, and logs a behavior event
 * each time it is shown. Tapping it opens a page by URI scheme, fades the tip out and logs a click
 * event with the POI id stored at show time. The hide timer and all animations run on a
 * main-thread Handler, and hideRunnable is the single shared path for delayed and tap-triggered
 * hiding.
 */
package com.amap.bundle.immersiverender.ui.tip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.amap.api.services.support.BehaviorLogger;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.cynetia.solution.R;

import java.util.HashMap;

public class IRFeedTipView extends RelativeLayout implements View.OnClickListener {

    public IRFeedTipView(Context context) {
        super(context);
        initView(context);
    }

    public IRFeedTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IRFeedTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Tied to the main looper, so the delayed hide and its animation run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public String poiId = "";

    public void showTip(String poiId) {
        // While the tip is visible, a repeat call only restarts the five-second timer. The poiId
        // is not replaced and no show event is logged.
        if (this.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, 5 * 1000);
        } else {
            this.poiId = poiId;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
            objectAnimator.setDuration(500);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // The view is made visible before the alpha animation starts, so the fade from 0 is
            // what appears.
            this.setVisibility(View.VISIBLE);
            objectAnimator.start();
            handler.postDelayed(hideRunnable, 5 * 1000);
            HashMap<String, String> params = new HashMap<>();
            params.put("poiid", poiId);
            params.put("nerf_bannerCode", "1");
            BehaviorLogger.log("amap.P00001.0.D772", params);
        }
    }

    /**
     * Hides at once, without the fade, and cancels any pending automatic hide.
     */
    public void hideTip() {
        this.setVisibility(View.GONE);
        handler.removeCallbacks(hideRunnable);
    }

    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Skipped if the tip is already gone, for example after hideTip.
            if (IRFeedTipView.this.getVisibility() == View.GONE) {
                return;
            }
            ObjectAnimator objectAnimator =
                    ObjectAnimator.ofFloat(IRFeedTipView.this,
                            "alpha", 1f, 0f);
            objectAnimator.setDuration(200);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // The view is set to GONE whether the fade ends or is cancelled, so it never stays
            // visible at partial alpha.
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    IRFeedTipView.this.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    IRFeedTipView.this.setVisibility(View.GONE);
                }
            });
            objectAnimator.start();
        }
    };

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ir_feed_tip_layout, this, true);
        // The whole tip, inflated layout included, acts as the tap target.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("amapuri://footprint/FootPrintMainPage?cardName=point&from=wishcard&needPushAnimation=false"));
        // The scheme is opened only when a page context exists. The tip is hidden and the click is
        // logged either way.
        if (AMapPageUtil.getPageContext() != null) {
            AMapPageUtil.getPageContext().startScheme(i);
        }
        handler.post(hideRunnable);
        // Uses the POI id stored by the first showTip of this visible period.
        String poiId = this.poiId;
        HashMap<String, String> params = new HashMap<>();
        params.put("poiid", poiId);
        params.put("nerf_bannerCode", "1");
        BehaviorLogger.log("amap.P00001.0.D773", params);
    }
}
