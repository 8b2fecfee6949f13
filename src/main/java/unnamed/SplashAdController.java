/*
 * Runs a multi-page splash ad. showAd inflates the layout, wires a ViewPager of ad segments and
 * places the skip and timer labels. With two or more segments it also builds page dots and starts
 * a once-per-second countdown on the main looper. Settled scrolls update the dots and the
 * background colour. A tap on a segment schedules its link two seconds later, closes on the last
 * page, or only reports a click. Every exit goes through finish, which reports a code to the start
 * listener and clears pending countdown ticks.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.minimap.ajx3.util.ImmersiveStatusBarUtil;
import com.valdevia.advertised.core.R;
import com.valdevia.advertised.core.ad.AdViewPagerAdatper;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/*启动页*/
public class SplashAdController {

    /**
     * Message code for one countdown tick; the handler ignores any other code.
     */
    private static final int MSG_COUNTDOWN = 0;

    public TaskInfo config;
    public AdManager.AppStartListener callback;
    public Activity activity;
    public SplashAdItem currentAd;
    public int currentPage;
    public int pageCount;
    /**
     * clicked and clickedPage are set together by onLinkClicked; once clicked is true, every later
     * segment tap ends the splash with code 1.
     */
    public boolean clicked = false;
    public int clickedPage = -1;

    /**
     * Seconds left before the automatic finish; showAd resets it from config.segmentCount, falling
     * back to 3 when that is zero or negative.
     */
    public int countdown = 3;

    public TextView timeText;
    public TextView skipText;

    public LinearLayout dots;

    public ViewGroup container;
    public View adView;
    public View[] dotViews;
    public View rootLayout;
    public ViewPager viewPager;

    /**
     * Holds only a weak reference back, so pending ticks do not keep the controller reachable.
     */
    public final CountdownHandler handler = new CountdownHandler(this);

    public View.OnClickListener linkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
    
                // Skips the link logic only when this same page's link has already fired; the
                // finally block still runs.
                if (clickedPage != currentPage || !clicked) {

                    currentAd = config.segments.get(currentPage);
                    if (!TextUtils.isEmpty(currentAd.linkUrl)) {
                        // Removing the callback first keeps repeated taps within two seconds to a
                        // single pending link call.
                        adView.removeCallbacks(delayedLinkClick);
                        adView.postDelayed(delayedLinkClick, 2000);
                    } else if (pageCount - 1 == currentPage) {
                        sendStatistics("eventopenapppage_close", "close_eventopenapppage");
                        finish(0);
                    } else {
                        //非最后一页 只上报点击
                        sendStatistics("eventopenapppage_click", "click_eventopenapppage");
                    }
                }
            } catch (Exception e) {
                AdManager.logDebug("mLinkBtnClickLentener e:" + Log.getStackTraceString(e), null);
            } finally {
                // Once any link has fired, each later tap on any page ends the splash with code 1,
                // even if an exception occurred above.
                if (clicked) {
                    finish(1);
                }
            }
        }
        
        // Reads currentAd when it runs two seconds after the tap, so a tap on another page in
        // between changes which link opens.
        private final Runnable delayedLinkClick = () -> onDelayedLinkClick();

        private void onDelayedLinkClick() {
            onLinkClicked(currentAd.linkUrl);
        }
    };

    public SplashAdController(Activity activity, ViewGroup container, TaskInfo config, AdManager.AppStartListener callback) {

        this.activity = activity;
        this.callback = callback;
        this.config = config;
        this.container = container;
    }


    /**
     * Must run before any page or click callback, because it sets adView, rootLayout, timeText and
     * viewPager, which those callbacks use.
     */
    public void showAd() throws Exception {
        adView = activity.getLayoutInflater().inflate(R.layout.ad_muti_image_splash, null);
        container.addView(adView);

        dots = container.findViewById(R.id.pos_points_layout);
        container.setVisibility(View.VISIBLE);

        //开机广告
        skipText = container.findViewById(R.id.tv_advertisement);

        if (config.bitrate == 0) {
            skipText.setVisibility(View.GONE);
        } else {
            skipText.setVisibility(View.VISIBLE);
        }
        View recommendView = container.findViewById(R.id.tvRecommend);
        if (recommendView != null) {
            if (config.quality == 1) {
                recommendView.setVisibility(View.GONE);
            } else {
                recommendView.setVisibility(View.VISIBLE);
            }
        }

        rootLayout = container.findViewById(R.id.ad_root_layout);

        timeText = container.findViewById(R.id.ad_time);
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendStatistics("eventopenapppage_close", "close_eventopenapppage");
                finish(2);
            }
        });


        viewPager = container.findViewById(R.id.viewpager);
        viewPager.setDrawingCacheEnabled(false);
        viewPager.setPersistentDrawingCache(0);
        AdViewPagerAdatper adapter = new AdViewPagerAdatper(config,linkClickListener,activity);

        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                applyPageColor(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Dots are refreshed only once scrolling stops, while onPageSelected has
                    // already recoloured the background.
                    showPage(viewPager.getCurrentItem(), false);
                }

            }
        });

        RelativeLayout.LayoutParams esParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both labels sit 40 px below the status bar, the skip label at the left and the timer
        // label at the right.
        esParams.setMargins(40, AudioFocusHelper.getStatusBarHeight(container.getContext()) + 40, 0, 0);
        skipText.setLayoutParams(esParams);

        RelativeLayout.LayoutParams endParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        endParams.setMargins(0, AudioFocusHelper.getStatusBarHeight(container.getContext()) + 40, 40, 0);
        endParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        timeText.setLayoutParams(endParams);

        pageCount = config.segments.size();

        // With fewer than two segments there are no dots, no countdown and no initial colour, so
        // the splash ends only through a tap.
        if (pageCount < 2) {

            return;
        }

        dotViews = new View[pageCount];

        int wh = activity.getResources().getDimensionPixelOffset(R.dimen.guide_dot_width_6dp);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                wh, wh);

        param.rightMargin = activity.getResources().getDimensionPixelOffset(R.dimen.guide_dot_margin_right);
        dots.removeAllViews();

        for (int i = 0; i < pageCount; i++) {

            dotViews[i] = new View(activity);
            dotViews[i].setLayoutParams(param);
            dotViews[i].setBackgroundResource(com.valdevia.widget.ui.R.drawable.guide_pos_points);
            dotViews[i].setTag(i);
            dots.addView(dotViews[i], i);
        }

        currentPage = 0;
        dotViews[0].setBackgroundResource(com.valdevia.widget.ui.R.drawable.guide_pos_points_hl);

        // E.g. a segmentCount of 5 shows "5s跳过" and ticks down once a second until
        // decrementCountdown reaches zero and calls finish(0).
        int temp = config.segmentCount > 0 ? config.segmentCount : 3;
        if (temp > 0) {
            countdown = temp > 0 ? temp : 3;
            timeText.setText(countdown + "s跳过");
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            timeText.setText("跳过");
        }

        applyPageColor(currentPage);

    }

    /**
     * Runs from the delayed link callback and records which page fired, so the click listener can
     * recognise a repeat tap.
     */
    public final void onLinkClicked(String linkUrl) {
        clickedPage = currentPage;
        clicked = true;
        //展点击链接
        AdManager.notifyListener(linkUrl);
        //上报点击
        sendStatistics("eventopenapppage_click", "click_eventopenapppage");
    }

    /**
     * Expects a valid segment index; a malformed colour string makes Color.parseColor throw.
     */
    public final void applyPageColor(int position) {
        SplashAdItem item = config.segments.get(position);

        if (!TextUtils.isEmpty(item.backgroundColor)) {
            int bgColor = Color.parseColor(item.backgroundColor);
            rootLayout.setBackground(new ColorDrawable(bgColor));

            if (ImmersiveStatusBarUtil.isDeviceSupportImmersive()) {
                timeText.setTextColor(Color.parseColor("#ffffff"));
                ImmersiveStatusBarUtil.setStatusBarDarkMode(activity, Color.parseColor("#00000000"));
            }
        }
    }

    public final void showPage(int index, boolean isAnimation) {

        // Indices outside 0..pageCount-1 are ignored, as is any call when there are no dots.
        if (dotViews != null && index >= 0 && index <= pageCount - 1) {

            for (View dot : dotViews) {
                dot.setBackgroundResource(com.valdevia.widget.ui.R.drawable.guide_pos_points);
            }

            dotViews[index].setBackgroundResource(com.valdevia.widget.ui.R.drawable.guide_pos_points_hl);

            // 如果停顿在同一页  不动画切换
            if (currentPage == index && !isAnimation) {

                return;
            }

            // The background is recoloured only on a real page change, or for the same page when
            // animation is requested.
            currentPage = index;

            applyPageColor(index);
        }
    }




    /**
     * Uses title as channelId when config.videoHeight is 1, and durationMillis as operationId
     * otherwise. A JSON error is logged and the event is still sent with the fields set so far.
     */
    public final void sendStatistics(String driveEvent, String carEvent) {

        JSONObject object = new JSONObject();
        try {
            if (config.videoHeight == 1) {
                object.put("channelId", config.title);
            } else {
                object.put("operationId", config.durationMillis);
            }
            object.put("businessType", 11);
            object.put("channel", config.videoHeight);
            object.put("sort", config.frameRate);

        } catch (Exception e) {
            Logger7.logException(e);
        }

        // Driver mode sends the first event name under the "dri-" group, otherwise the second name
        // under "openapppage".
        if (AdManager.isDriver()) {
            AdManager.reportEvent("dri-eventopenapppage", driveEvent, object);
        } else {
            AdManager.reportEvent("openapppage", carEvent, object);
        }
    }


    public static class CountdownHandler extends Handler {
        public final WeakReference<SplashAdController> activityRef;

        public CountdownHandler(SplashAdController activity) {
            // Bound to the main looper, so each tick updates timeText on the UI thread.
            super(Looper.getMainLooper());
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            SplashAdController activity = this.activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case MSG_COUNTDOWN:
                    // The decrement runs before the label is set, so the final tick shows "0s跳过"
                    // after finish(0) has already run.
                    activity.timeText.setText(activity.decrementCountdown() + "s跳过");
                    // stop ticking once the countdown has finished
                    if (activity.countdown > 0) {
                        sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * E.g. 3 becomes 2, then 1, then 0, and reaching 0 calls finish(0).
     */
    public final int decrementCountdown() {
        countdown--;
        if (countdown == 0) {
            finish(0);
        }
        return countdown;
    }

    /**
     * Codes used here are 0 for timeout or last-page close, 1 for a tap after a link fired, and 2
     * for a tap on the timer. Removing with a null token clears every pending tick on this
     * handler.
     */
    public final void finish(int code) {
        callback.onAppStart(code);

        handler.removeCallbacksAndMessages(null);
    }

}
