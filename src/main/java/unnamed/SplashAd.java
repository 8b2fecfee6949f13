/*
 * Shows a splash ad in a given container, either a still image or a looping video, with a skip
 * label that counts down and then ends the ad through the listener. The constructor picks the
 * display type. show() inflates the layout and wires the click, skip and media listeners, and
 * SplashHandler ticks the countdown once a second on message 0. Each end path runs finishAd, which
 * passes a code to the AppStartListener and clears pending handler messages. The codes used are 0
 * for countdown end, video error or a missing path, 1 for an opened link and 2 for skip. Clicks
 * and skips are reported through trackEvent.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.minimap.ajx3.util.ImmersiveStatusBarUtil;
import com.valdevia.advertised.core.R;
import com.valdevia.advertised.core.ad.AdSplashVideoView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class SplashAd {

    public final AdManager.AppStartListener callback;
    public final Activity activity;
    public final TaskInfo data;
    public final ViewGroup container;
    public TextView skipText;
    public final Handler handler;
    /**
     * Seconds left on the skip label. show() resets it from segmentCount, or 3, and
     * decrementCountdown lowers it by one on each tick.
     */
    public int countdown = 3;
    /**
     * Set by the first tap that opens a link. onSkipClick then ends the ad with code 1.
     */
    public boolean clicked = false;
    /**
     * Root of the inflated ad layout. The image click posts its link opening to this view.
     */
    public View adView = null;
    public DisplayType displayType;
    public AdSplashVideoView videoView;
    /**
     * Playback point saved by updatePosition and restored by resumeVideo.
     */
    public int position = 0;

    public enum DisplayType {
        IMAGE,
        VIDEO
    }

    /**
     * Call this before pausing so that resumeVideo continues from the same point. Both methods use
     * videoView, which is set only by setupVideo, that is, after show() in VIDEO mode.
     */
    public void updatePosition() {
        position = videoView.getCurrentPosition();
    }

    public SplashAd(final Activity activity,
                    ViewGroup container,
                    final TaskInfo data,
                    final AdManager.AppStartListener callback) {
        this.activity = activity;
        this.callback = callback;
        this.data = data;
        this.container = container;
        // videoWidth chooses the mode: 1 is image and 2 is video. Any other value leaves
        // displayType null.
        switch (data.videoWidth) {
            case 1:
                this.displayType = DisplayType.IMAGE;
                break;
            case 2:
                this.displayType = DisplayType.VIDEO;
                break;
        }
        // SplashHandler uses the no-argument Handler constructor, so it binds to the Looper of the
        // thread that builds this ad.
        this.handler = new SplashHandler(this);
    }

    /**
     * The end code is reported first. Then all pending countdown ticks are dropped so the handler
     * cannot act after the ad has ended.
     */
    public final void finishAd(int code) {
        this.callback.onAppStart(code);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void applyImmersiveStatusBar(int index) {
        // Only a segment with a background colour switches the skip
        // text to white and the status bar to transparent dark mode.
        if (!TextUtils.isEmpty(data.segments.get(index).backgroundColor) && ImmersiveStatusBarUtil.isDeviceSupportImmersive()) {
            skipText.setTextColor(Color.parseColor("#ffffff"));
            ImmersiveStatusBarUtil.setStatusBarDarkMode(activity, Color.parseColor("#00000000"));
        }
    }

    /**
     * 开屏事件上报
     */
    public final void trackEvent(String driverEventCode, String nonDriverEventCode) {
        // If videoHeight is 1, title is sent as channelId; for any other value durationMillis is
        // sent as operationId. videoHeight itself always goes out as channel, and frameRate as
        // sort.
        JSONObject params = new JSONObject();
        try {
            if (data.videoHeight == 1) {
                params.put("channelId", data.title);
            } else {
                params.put("operationId", data.durationMillis);
            }
            params.put("businessType", 11);
            params.put("channel", data.videoHeight);
            params.put("sort", data.frameRate);
        } catch (Exception e) {
            Logger7.logException(e);
        }
        // Driver users report under a different page name and use the first of the two event
        // codes.
        if (AdManager.isDriver()) {
            AdManager.reportEvent("dri-eventopenapppage", driverEventCode, params);
        } else {
            AdManager.reportEvent("openapppage", nonDriverEventCode, params);
        }
    }

    /**
     * Reached from both click listeners, which set clicked before posting here. The listener is
     * notified of the URL, the ad ends with code 1, and then the click is tracked.
     */
    public final void onSkipClick(String targetUrl) {
        AdManager.notifyListener(targetUrl);
        if (clicked) finishAd(1);
        trackEvent("eventopenapppage_click", "click_eventopenapppage");
    }

    /**
     * Pre-decrements before testing. For example, starting from 3 the calls return 2, then 1, and
     * the third call reaches 0, runs finishAd(0) and returns 0.
     */
    public final int decrementCountdown() {
        if (--countdown == 0) {
            finishAd(0);
        }
        return countdown;
    }

    /**
     * Holds the ad weakly so queued messages do not keep it reachable. A tick that arrives after
     * the ad has been collected is dropped.
     */
    public static class SplashHandler extends Handler {

        public final WeakReference<SplashAd> splashRef;

        public SplashHandler(SplashAd splash) {
            this.splashRef = new WeakReference<>(splash);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final SplashAd splash = splashRef.get();
            if (splash == null) return;
            if (msg.what == 0) {
                // Each tick redraws the label, so "3s跳过" becomes "2s跳过". The next tick is queued
                // one second later only while time remains, so the chain stops once the count
                // reaches 0.
                splash.skipText.setText(splash.decrementCountdown() + "s跳过");
                if (splash.countdown > 0) {
                    sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    }

    public void resumeVideo() {
        videoView.seekTo(position);
        videoView.start();
    }

    /**
     * Wires the video view from the movie layout, then plays item.videoPath. If there is no path,
     * the ad ends at once with code 0.
     */
    public final void setupVideo(SplashAdItem item) {
        videoView = container.findViewById(R.id.ad_videoView);
        videoView.setOnClickListener(new View.OnClickListener() {
            private void onOpenPage(SplashAdItem item) {
                handleClick(SplashAd.this, item.openUrl);
            }

            @Override
            public void onClick(View v) {
                // With a link, only the first tap counts: the video pauses and the open is posted
                // to run after this click returns. Without a link, the tap is only tracked and
                // clicked stays false, so every such tap is tracked.
                if (!TextUtils.isEmpty(item.openUrl)) {
                    if (!clicked) {
                        clicked = true;
                        //暂停视频
                        getVideoView(SplashAd.this).pause();
                        getVideoView(SplashAd.this).postDelayed(() -> onOpenPage(item), 0);
                    }
                } else {
                    trackOpenPage(SplashAd.this, "eventopenapppage_click", "click_eventopenapppage");
                    AdManager.logDebug("视频闪屏 当前闪屏页面服务端未配置跳转链接", null);
                }
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // When the first frame renders, the window's decor view turns black and
                        // the window background drawable is removed.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            if (getVideoView(SplashAd.this) != null) {
                                getActivity(SplashAd.this).getWindow().getDecorView().setBackgroundColor(Color.BLACK);
                                getActivity(SplashAd.this).getWindow().setBackgroundDrawable(null);
                            }
                        }
                        return true;
                    }
                });
                // Looping keeps the video on screen until the countdown, a skip or a click ends
                // the ad.
                mp.setLooping(true);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Any playback error ends the ad with code 0. Returning true marks the error as
                // handled.
                finishAdFor(SplashAd.this, 0);
                return true;
            }
        });
        videoView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (getVideoView(SplashAd.this) != null) {
                        getVideoView(SplashAd.this).pause();
                    }
                }
                // After pausing, returning false leaves the back key to its normal handling.
                return false;
            }
        });
        videoView.invalidate();
        String data = item.videoPath;
        if (data != null) {
            videoView.setVideoPath(data);
            videoView.start();
            videoView.requestFocus();
        } else {
            finishAd(0);
        }
    }

    public void show() {
        // Only the first segment is displayed.
        final SplashAdItem item = data.segments.get(0);
        int countdown = 0;
        switch (displayType) {
            case IMAGE:
                adView = activity.getLayoutInflater().inflate(R.layout.ad_single_image_splash, null);
                container.addView(adView);
                ImageView imageView = container.findViewById(R.id.ad_imageView);
                // BitmapDrawable(Resources, String) decodes an image from a file path, so imageUrl
                // is read here as a local file.
                BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), item.imageUrl);
                imageView.setImageDrawable(bitmapDrawable);
                imageView.setOnClickListener(new View.OnClickListener() {
                    private void onOpenPage(SplashAdItem item) {
                        handleClick(SplashAd.this, item.openUrl);
                    }

                    @Override
                    public void onClick(View v) {
                        // Here clicked is set before the link check. After the first tap, every
                        // later tap is ignored, even when no link is configured.
                        if (!clicked) {
                            clicked = true;
                            if (!TextUtils.isEmpty(item.openUrl)) {
                                getAdView(SplashAd.this).postDelayed(() -> onOpenPage(item), 0);
                            } else {
                                trackOpenPage(SplashAd.this, "eventopenapppage_click", "click_eventopenapppage");
                                AdManager.logDebug("单图闪屏 当前闪屏页面服务端未配置跳转链接", null);
                            }
                        }
                    }
                });
                container.setVisibility(View.VISIBLE);
                // The countdown is segmentCount seconds when that is positive, otherwise 3. For
                // example, segmentCount 0 gives a 3-second countdown.
                countdown = this.data.segmentCount > 0 ? this.data.segmentCount : 3;
                break;
            case VIDEO:
                adView = activity.getLayoutInflater().inflate(R.layout.ad_movie_splash, null);
                container.addView(adView);
                setupVideo(item);
                container.setVisibility(View.VISIBLE);
                countdown = this.data.segmentCount > 0 ? this.data.segmentCount : 3;
                break;
        }
        //广告标识 (the "advertisingLabel" that AdDataCache keeps as bitrate)
        TextView flagText = container.findViewById(R.id.tv_advertisement);
        // A bitrate of 0 hides the ad label; any other value shows it.
        if (this.data.bitrate == 0) {
            flagText.setVisibility(View.GONE);
        } else {
            flagText.setVisibility(View.VISIBLE);
        }
        //推荐 ("limitedByPersonalization", kept as quality)
        View tvRecommend = container.findViewById(R.id.tvRecommend);
        // The recommend view may be missing from the layout, so the lookup is null-checked. A
        // quality of 1 hides it.
        if (tvRecommend != null) {
            if (data.quality == 1) {
                tvRecommend.setVisibility(View.GONE);
            } else {
                tvRecommend.setVisibility(View.VISIBLE);
            }
        }
        //广告跳过
        skipText = container.findViewById(R.id.ad_time);
        skipText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pending ticks are removed before the close is tracked and the ad ends with code
                // 2, so no tick can follow a skip.
                getHandler(SplashAd.this).removeMessages(0);
                trackOpenPage(SplashAd.this, "eventopenapppage_close", "close_eventopenapppage");
                finishAdFor(SplashAd.this, 2);
            }

        });
        // This must run after skipText is assigned, because it may recolour that label.
        applyImmersiveStatusBar(0);
        //适配沉浸式状态栏
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 40 from the edge plus the status bar height, which keeps the flag
        // (top-left) and the skip label (top-right) below the status bar.
        params.setMargins(40, 40 + AudioFocusHelper.getStatusBarHeight(container.getContext()), 0, 0);
        flagText.setLayoutParams(params);
        RelativeLayout.LayoutParams skipParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        skipParam.setMargins(0, 40 + AudioFocusHelper.getStatusBarHeight(container.getContext()), 40, 0);

        skipParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        skipText.setLayoutParams(skipParam);
        //有背景色时使用背景色，否则使用图片作为背景
        View bgView = container.findViewById(R.id.ad_root_layout);
        // A non-empty background colour wins over the image background.
        if (!TextUtils.isEmpty(item.backgroundColor)) {
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse.
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(item.backgroundColor));
            bgView.setBackground(colorDrawable);
        } else if (!TextUtils.isEmpty(item.imageUrl)) {
            BitmapDrawable backgroundDrawable = new BitmapDrawable(activity.getResources(), item.imageUrl);
            bgView.setBackground(backgroundDrawable);
        }
        // Both display types leave the local countdown positive. The field is reset from
        // segmentCount, so segmentCount 5 shows "5s跳过", and the first tick is scheduled one second
        // later.
        if (countdown > 0) {
            this.countdown = data.segmentCount > 0 ? data.segmentCount : 3;
            skipText.setText(this.countdown + "s跳过");
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            skipText.setText("跳过");
        }
    }

    /**
     * The static accessors below let the anonymous listeners reach this ad's state.
     */
    public static Handler getHandler(SplashAd splashAd) {
        return splashAd.handler;
    }

    public static View getAdView(SplashAd splashAd) {
        return splashAd.adView;
    }

    public static Activity getActivity(SplashAd splashAd) {
        return splashAd.activity;
    }

    public static TextView getSkipText(SplashAd splashAd) {
        return splashAd.skipText;
    }

    /**
     * Assigns the flag and returns the new value.
     */
    public static boolean setClicked(SplashAd splashAd, boolean isClicked) {
        return splashAd.clicked = isClicked;
    }

    public static boolean isClicked(SplashAd splashAd) {
        return splashAd.clicked;
    }

    public static AdSplashVideoView getVideoView(SplashAd splashAd) {
        return splashAd.videoView;
    }

    public static void trackOpenPage(SplashAd splashAd, String driverEventTrackCode, String nonDriverEventTrackCode) {
        splashAd.trackEvent(driverEventTrackCode, nonDriverEventTrackCode);
    }

    public static void handleClick(SplashAd splashAd, String baseUrl) {
        splashAd.onSkipClick(baseUrl);
    }

    /**
     * Lowers the countdown and may end the ad, the same as decrementCountdown. It does not just
     * read the value.
     */
    public static int getCountdown(SplashAd splashAd) {
        return splashAd.decrementCountdown();
    }

    public static void finishAdFor(SplashAd splashAd, int finishCode) {
        splashAd.finishAd(finishCode);
    }
}
