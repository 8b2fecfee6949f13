/*
 * Runs a face liveness screen that guides the user's face nearer the camera. initDetection binds
 * the views and the GL camera view, and initViews applies the configuration and registers this
 * activity as the detector's listener. Detector and renderer callbacks (steps, face quality,
 * progress, flash colors, results) are packed into Bundles and posted to uiHandler, which updates
 * prompts, egg animations, radar and audio on the main looper. Detection starts from
 * onSurfaceReady or from the delayed start after the layout message. In capture modes it starts
 * once a projection exists or the capture request has returned through onActivityResult.
 * isDetectionComplete, attemptState and the surface flags are shared by the callbacks, the quit
 * dialog and the lifecycle methods, and results, errors and leaving the app end in
 * finishWithResult.
 */
package com.evvemex.csg.lv5.sdk.detect.distance;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvemex.csg.lv5.sdk.R;
import com.evvemex.csg.lv5.sdk.base.DetectBaseActivity;
import com.evvemex.csg.lv5.sdk.view.CameraGLSurfaceViewNew;
import com.evvemex.csg.lv5.sdk.view.EggView;
import com.evvemex.csg.lv5.sdk.view.RadarView;
import com.megvii.liveness.AudioPlayer;
import com.megvii.liveness.AudioType;
import com.megvii.liveness.CameraRenderer;
import com.megvii.liveness.CancelReason;
import com.megvii.liveness.DetectConfig;
import com.megvii.liveness.DetectInfo;
import com.megvii.liveness.DetectErrorType;
import com.megvii.liveness.DetectResult;
import com.megvii.liveness.DetectUiCallback;
import com.megvii.liveness.DetectionFrame;
import com.megvii.liveness.EggBreathListener;
import com.megvii.liveness.EggFlashListener;
import com.megvii.liveness.EggMoveListener;
import com.megvii.liveness.EventLogger;
import com.megvii.liveness.EventReporter;
import com.megvii.liveness.ExposureListener;
import com.megvii.liveness.FaceDetectBase;
import com.megvii.liveness.FileUtil2;
import com.megvii.liveness.FrameCallback;
import com.megvii.liveness.LivenessDetector;
import com.megvii.liveness.ScreenCaptureHelper;
import com.megvii.liveness.ScreenFoldState;
import com.megvii.liveness.ScreenUtil;
import com.megvii.liveness.SdkConfig;
import com.megvii.liveness.SessionFactory;
import com.megvii.liveness.ThemeResources;
import com.megvii.liveness.TokenProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One object serves as UI callback, renderer callback, result receiver, frame sink and exposure
 * listener, so the detector, the GL renderer and the egg view all report into the same fields.
 * Callbacks that touch views either post a message to uiHandler or, as with setExposure and
 * onFrame, work on the views directly.
 */
public class DistanceFlashFaceLivenessDetectActivity extends DetectBaseActivity implements DetectUiCallback,
        CameraRenderer.Callback, DetectResult, FrameCallback, ExposureListener {
    /**
     * Message codes for uiHandler. Each sender packs its payload under a fixed Bundle key
     * ("curStep", "progress", "color", "qualityResult" or the result keys) that the matching case
     * reads back. A wrong key yields the Bundle default (0, 0f or null) rather than an error.
     */
    private static final int MSG_INIT_READY = 100;
    private static final int MSG_QUALITY_RESULT = 102;
    private static final int MSG_RESULT = 104;
    private static final int MSG_EGG_APPROACH = 106;
    private static final int MSG_STOP_RUNNING = 108;
    private static final int MSG_RENDER_FINISH = 109;
    private static final int MSG_HIDE_CLOSE = 111;
    private static final int MSG_STATE_CHANGE = 115;
    private static final int MSG_SET_PROGRESS = 117;
    private static final int MSG_CHANGE_COLOR = 118;

    /**
     * Filled by initDetection. initViews and the handler use these views without null checks, so
     * initDetection has to run before either of them.
     */
    public CameraGLSurfaceViewNew cameraView;
    public EggView eggView;
    public RadarView radarView;
    public TextView topTipsView;
    public TextView statusTipsView;
    public TextView finishTipsView;
    public ImageView poweredByIcon,closeIcon2;
    public LinearLayout closeButtonLayout;
    public LinearLayout rootView;
    public RelativeLayout statusTipsLayout;
    public TextView longModeStatusTips;

    /**
     * Counts detection rounds by step-1 events: the first step 1 moves INITIAL to FIRST_ATTEMPT,
     * and any later one moves it to RETRY, where it stays. Backing out of the quit dialog resets
     * it to INITIAL. The too-bright and quality prompts use the normal color during FIRST_ATTEMPT
     * and the failed color in the other states.
     */
    public enum AttemptState {
        INITIAL, FIRST_ATTEMPT, RETRY
    }

    /**
     * Latest step from onStepChange. It is written before the state message is queued, so a
     * quality message handled afterwards passes the newest step to getPromptText.
     */
    public int currentStep;
    /**
     * Throttle state for playAudioIfDue: the last type requested, the time that type was first
     * seen, and whether the last call that passed the throttle started a prompt.
     */
    public long lastAudioTime;
    public String qualityText;
    public AudioType lastAudioType = null;
    public boolean isAudioPlaying = false;
    public static final int PLACEHOLDER_ID = 0;
    /**
     * Texture delivered by onSurfaceReady. Every startDetect call in this class passes this field,
     * so a start before onSurfaceReady would pass null.
     */
    public SurfaceTexture surfaceTexture;
    /**
     * Extra images from onExtraData. onFinished copies whatever is stored at that moment, so the
     * result carries null if onExtraData has not arrived first.
     */
    public HashMap<String, byte[]> imageData;
    /**
     * Created in initViews and set back to null there when audio is disabled or accessibility is
     * on. Every use below checks for null, so a null player silently skips all audio.
     */
    public AudioPlayer audioPlayer;
    public DetectConfig config;
    public View.OnClickListener closeClickListener;
    /**
     * Type tag sent with every event report. It starts at 1 and is replaced by config.detectType
     * in initViews.
     */
    public int detectType = 1;
    public String bizToken;
    /**
     * Guard for releaseResources. It is set only as the last step of a release that finished
     * without throwing, so after a throw the next call runs the whole release again.
     */
    public boolean isDestroyed = false;
    public boolean isStayStillMode = false;
    /**
     * Incremented each time the user backs out of the quit dialog and detection restarts.
     */
    public int retryCount = 0;
    /**
     * Assigned to the shared EventLogger.channel before quit and failure reports. The other
     * reports in this class set the literal "liveness-sdk" instead.
     */
    public String logChannel = "";

    /**
     * Set directly by onStepChange for steps 16 and 17 and by MSG_HIDE_CLOSE, and cleared again at
     * step 1. While it is true, showExitDialog does nothing and leaving the app is not reported as
     * a failure.
     */
    public volatile boolean isDetectionComplete = false;
    public boolean isDebugMode = false;
    /**
     * Only the first accessibility announcement also moves focus to the prompt view; showPrompt
     * clears this flag.
     */
    public boolean isFirstAnnounce = true;
    /**
     * isAccessibilityReady turns true 3500 ms after initViews. Until then, with accessibility on,
     * onFaceQuality drops every quality update.
     */
    public boolean isAccessibilityEnabled = false;
    public boolean isAccessibilityReady = false;

    /**
     * Makes sure the screen-capture request in onSurfaceReady is sent at most once. A later
     * surface callback either starts detection or waits for the pending result.
     */
    public boolean isPermissionRequested = false;
    /**
     * Set by MSG_INIT_READY after the camera view has been laid out. onSurfaceReady starts
     * detection directly only when this is already true.
     */
    public volatile boolean isSurfaceReady = false;
    /**
     * Set when onSurfaceReady started detection itself, so the 300 ms delayed start queued by
     * MSG_INIT_READY skips instead of starting a second time.
     */
    public AtomicBoolean isSurfaceStarted = new AtomicBoolean(false);

    /**
     * 0 starts detection without screen capture, and any other value asks for capture first. Mode
     * 1 also requires audio permission and shows a failure dialog when capture is refused.
     * initViews forces 0 when SessionFactory reports no screen-record support.
     */
    public int permissionMode = 0;
    /**
     * Advanced at step 1 in the handler and reset by the dialog listener.
     */
    public volatile AttemptState attemptState = AttemptState.INITIAL;
    /**
     * Copied from config.previewSize[0] and [1] when the layout message runs; cameraScale is width
     * over height.
     */
    public int previewWidth;
    public int previewHeight;

    /**
     * Logs a fail_detect event with a short reason, then hands the cause, converted by
     * SessionFactory.toErrorType, to the shared DetectionFrame instance. The activity is not
     * finished here, which is why handleLeaveBackground calls finishWithResult itself afterwards.
     */
    @Override
    public void onLivenessError(CancelReason cause, String message) {
        // DEVICE_NOT_SUPPORT and CAMERA_NOT_SUPPORT share "camera_fail". Any cause not listed, for
        // example NO_AUDIO_RECORD_PERMISSION, is logged as just "fail_detect:" with an empty
        // suffix.
        String reason = (cause == CancelReason.DEVICE_NOT_SUPPORT || cause == CancelReason.CAMERA_NOT_SUPPORT)?
                "camera_fail":
                (cause == CancelReason.GO_TO_BACKGROUND)?
                        "go_to_background":
                        (cause == CancelReason.USER_CANCEL)?
                                "user_cancel":
                                (cause == CancelReason.SCRN_AUTHORIZATION_FAIL)?
                                        "scrn_authorized_fail":
                                        "";

        // EventLogger.channel is static shared state, so it is assigned right before each report,
        // here and elsewhere, rather than once.
        EventLogger.channel = logChannel;
        EventReporter.report(EventLogger.EventLoggerHolder.INSTANCE.log("fail_detect:" + reason, bizToken, detectType));

        DetectErrorType result = SessionFactory.toErrorType(cause);
        DetectionFrame.holder.myInstance.handleError(result);

    }

    /**
     * The confirm button of the quit dialog ends up here. The dialog is dismissed,
     * click_confirm_quit is reported, and the cancel then runs through onLivenessError, so
     * fail_detect:user_cancel follows as a second event. The token is passed in the message slot.
     */
    @Override
    public void onCancelLiveness() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        EventLogger.channel = logChannel;
        EventReporter.report(EventLogger.EventLoggerHolder.INSTANCE.log("click_confirm_quit", bizToken, detectType));
        onLivenessError(CancelReason.USER_CANCEL, bizToken);
    }

    /**
     * Back after the exit was confirmed: ends as a user cancel without asking again.
     */
    @Override
    public void onExitLiveness() {
        // Unlike onCancelLiveness, no click_confirm_quit event is reported, only the
        // fail_detect:user_cancel event from onLivenessError.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        onLivenessError(CancelReason.USER_CANCEL, bizToken);
    }

    /**
     * Sets up state from configuration once initDetection has bound the views. It registers the
     * detector listener, loads the token and config, styles the tip views, picks the audio,
     * permission mode and egg sizes, and logs page entry.
     */
    @Override
    public void initViews() {
        isDebugMode = SdkConfig.isDebug;
        LivenessDetector detector = LivenessDetector.SingletonHolder.INSTANCE;
        // Locking the detector singleton pairs with releaseResources, which clears detectListener
        // under the same lock, so registration and removal cannot interleave.
        synchronized (detector) {
            String log = "setMegliveDetectLisener: " + Thread.currentThread().getName();
            detector.detectListener = this;
        }
        // Created once per activity and reused in every event, error and result below.
        bizToken = SessionFactory.createToken(getApplicationContext());
        config = SessionFactory.loadConfig(this);
        // Always constructed, then dropped a few lines below when audio is off or accessibility is
        // on.
        audioPlayer = new AudioPlayer(this);
        eggView.setOffsetOpen(config.offsetOpen);
        detectType = config.detectType;
        // getDimension returns pixels, so the sizes are applied with COMPLEX_UNIT_PX to avoid
        // scaling them a second time.
        statusTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(this.remindSizeResId));
        finishTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(this.loadingTextSizeResId));
        longModeStatusTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(this.remindSizeResId));

        finishTipsView.setTextColor(Color.WHITE);

        if (SdkConfig.isLongMode) {
            FileUtil2.applyTextStyle(longModeStatusTips, 3, 8);
            FileUtil2.applyTextStyle(finishTipsView, 2, 8);
        }


        if (!showLogo) {
            poweredByIcon.setVisibility(View.GONE);
        } else {
            poweredByIcon.setImageDrawable(logoIcon);
            poweredByIcon.setVisibility(View.VISIBLE);
        }

        // Only mode 1 shows the top banner, and the theme string is tried first. Outside debug
        // mode an empty theme string falls back to config.distancePromptText; in debug mode it
        // stays empty and the banner stays hidden. The custom colors are resource ids, and 0 is
        // treated as unset.
        switch (config.distancePromptMode) {
            case 1:
                String promptText = getResources().getString(ThemeResources.get(activityContext).resolve(getString(R.string.key_liveness_home_distance_prompt_mode_text)));
                if (!isDebugMode && TextUtils.isEmpty(promptText)) {
                    promptText = config.distancePromptText;
                }

                if (!TextUtils.isEmpty(promptText)) {
                    topTipsView.setVisibility(View.VISIBLE);
                    topTipsView.setText(promptText);
                    if (customPromptBackgroundColor != 0) {
                        topTipsView.setBackgroundColor(getResources().getColor(customPromptBackgroundColor));
                    }
                    if (customPromptTextColor != 0) {
                        topTipsView.setTextColor(getResources().getColor(this.customPromptTextColor));
                    }
                }
                break;
            default:
                break;
        }

        // Reads config, so it can only run after config is loaded above.
        updateCloseButton();

        isAccessibilityEnabled = TokenProvider.hasAccessibility(this);
        // With accessibility on the player is dropped, so spoken guidance comes only from
        // announceForAccessibility in showPrompt.
        if (config.disableAudio || isAccessibilityEnabled) {
            audioPlayer = null;
        } else {
            if (isVolumeCustomized) {
                this.setVolumePercent(volumePercent);
            }
        }
        permissionMode = config.permissionMode;
        // Without screen-record support the capture step is skipped entirely and detection starts
        // as in mode 0.
        if (!SessionFactory.isScreenRecordSupported(this)) {
            permissionMode = 0;
        }

        DetectConfig config6 = SessionFactory.loadConfig(this);
        isStayStillMode = config6.stayStillMode;

        // Egg widths are fractions: the large egg uses the midpoint of nearMin and nearMax, the
        // small one farMax. On a fully expanded fold the configured values are overridden, giving
        // (0.6 + 0.7) / 2 = 0.65 for the large egg and 0.45 for the small one.
        float nearMaxSize;
        float farMaxSize = config.farMax;
        float nearMinSize = config.nearMin;
        nearMaxSize = config.nearMax;
        String tips = "farMax:" + farMaxSize + " nearMin:" + nearMinSize + " nearMax:" + nearMaxSize + " ";

        if (screenFoldState == ScreenFoldState.FULL_EXPAND) {
            nearMinSize = 0.6f;
            nearMaxSize = 0.7f;
            farMaxSize = 0.45f;
        }
        eggView.setPercentWidthBig((nearMaxSize + nearMinSize) / 2);
        eggView.setPercentWidthSmall(farMaxSize);

        // The close button gets a spoken description, and isAccessibilityReady is set 3500 ms
        // later from uiHandler. If the handler queue is cleared before then, the flag stays false.
        if (isAccessibilityEnabled) {
            closeButtonLayout.setContentDescription(getResources().getString(ThemeResources.get(this).resolve(getString(R.string.key_liveness_home_close_button_text))));
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isAccessibilityReady = true;
                }
            }, 3500);
        }

        EventLogger.channel = "liveness-sdk";
        EventReporter.report(EventLogger.EventLoggerHolder.INSTANCE.log("enter_page_success", bizToken, detectType));
    }

    /**
     * Binds the views and wires the GL camera view. Frame and surface callbacks come to this
     * activity, the CameraRenderer gets this activity as its callbacks, and its render listener is
     * the view's own listener.
     */
    @Override
    public void initDetection() {
        cameraView = (CameraGLSurfaceViewNew) findViewById(R.id.liveness_layout_cameraView);
        cameraView.setVisibility(View.VISIBLE);
        cameraView.frameListener = this;
        cameraView.surfaceListener = this;
        cameraView.renderer = new CameraRenderer(null, null, this, this);
        cameraView.renderer.renderListener = cameraView.listener;
        cameraView.setPreserveEGLContextOnPause(true);
        // The context version is set before setRenderer, the order GLSurfaceView requires for
        // these calls.
        cameraView.setEGLContextClientVersion(2);
        cameraView.setRenderer(cameraView.renderer);
        cameraView.setRenderMode(1);
        radarView = (RadarView) findViewById(R.id.radar_view);
        eggView = (EggView) findViewById(R.id.egg_view);
        eggView.setProgressCallback(this);
        eggView.setStatusBarColorCallback(this);
        // The same instance is passed to createExitDialog later, so its onClick tells the close
        // button and both dialog buttons apart by view id.
        closeClickListener = new DialogClickListener(this);
        topTipsView = (TextView) findViewById(R.id.tv_liveness_top_tips);
        statusTipsView = (TextView) findViewById(R.id.tv_status_tips);
        finishTipsView = (TextView) findViewById(R.id.tv_finish_tips);
        poweredByIcon = (ImageView) findViewById(R.id.iv_face_powerby);
        closeIcon2 = (ImageView) findViewById(R.id.iv_liveness_homepage_close);
        closeButtonLayout = (LinearLayout) findViewById(R.id.ll_detect_close);
        closeButtonLayout.setOnClickListener(closeClickListener);
        rootView = (LinearLayout) findViewById(R.id.root);
        statusTipsLayout = (RelativeLayout) findViewById(R.id.rl_status_tips);
        longModeStatusTips = (TextView) findViewById(R.id.tv_status_tips_long_mode);
    }

    /**
     * Shows the quit dialog only while detection is unfinished and closing is allowed, and never
     * opens a second one over a visible dialog. Detection stops as soon as the dialog opens, so
     * backing out of it has to restart detection, as DialogClickListener does.
     */
    @Override
    public void showExitDialog() {
        if (!isDetectionComplete && config.showCloseButton) {
            if (alertDialog == null || !alertDialog.isShowing()) {
                alertDialog = uiHelper.createExitDialog(!config.fixedLayout, closeClickListener);
                EventLogger.channel = logChannel;
                EventReporter.report(EventLogger.EventLoggerHolder.INSTANCE.log("click_quit_icon", bizToken, detectType));
                stopDetection();
            }
        }
    }

    /**
     * Bound to the main looper, so the view, animation and audio work requested by the callbacks
     * runs on the UI thread in the order sent. stopDetection and releaseResources clear its whole
     * queue.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_INIT_READY:
                    // Lays out the camera view from the preview ratio. With a 640x480 preview
                    // cameraScale is 1.333. In fixed layout with an egg 900 px tall the view is
                    // 900 high and 1200 wide, or 900 * 480 / 640 = 675 wide on a fully expanded
                    // fold, and its top sits at the egg top.
                    previewWidth = config.previewSize[0];
                    previewHeight = config.previewSize[1];
                    float cameraScale = 1.0f * previewWidth / previewHeight;
                    eggView.setScaleCamera(cameraScale);
                    eggView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cameraView.getLayoutParams();
                    if (config.fixedLayout || screenFoldState == ScreenFoldState.FULL_EXPAND) {
                        int eggHeight = eggView.getEggFrameBottom() - eggView.getEggFrameTop();
                        params.height = eggHeight;
                        params.width = (int) (eggHeight * ((screenFoldState == ScreenFoldState.FULL_EXPAND) ? (1.0f * previewHeight / previewWidth) : cameraScale));
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        params.topMargin = eggView.getEggFrameTop();
                    } else {
                        params.width = ScreenUtil.screenWidth;
                        // Height is screen width times width/height of the preview, so the
                        // preview keeps its aspect and overflows rather than letterboxes.
                        params.height = (int) (ScreenUtil.screenWidth * cameraScale);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                    cameraView.setLayoutParams(params);
                    // Set only after the layout params are applied; onSurfaceReady reads it to
                    // decide whether to start detection at once.
                    isSurfaceReady = true;

                    // On the first onSurfaceReady this message is still queued when isSurfaceReady
                    // is checked, so detection normally starts here, 300 ms later. A later
                    // onSurfaceReady starts directly and sets isSurfaceStarted, which makes this
                    // start skip. Non-zero permission modes start from the permission flow
                    // instead.
                    cameraView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isSurfaceStarted.get() && permissionMode == 0) {
                                DetectionFrame.holder.myInstance.startDetect(surfaceTexture);
                            }
                        }
                    }, 300);

                    // In long mode the tips box is full width. Its height is three 22 dp lines
                    // plus two 12 dp gaps plus 10 px, e.g. 132 + 48 + 10 = 190 px at density 2,
                    // and it sits 5 dp above the egg top. With tipsAtBottom it is instead pinned
                    // to the bottom, 100 dp high, with 24 dp side margins and a 50 dp bottom
                    // margin.
                    if (SdkConfig.isLongMode) {
                        params = (RelativeLayout.LayoutParams) statusTipsLayout.getLayoutParams();
                        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        int duLine = ScreenUtil.dp(activityContext, 22);
                        int mamLine = ScreenUtil.dp(activityContext, 12);
                        params.height = duLine * 3 + mamLine * 2 + 10;
                        int mam = ScreenUtil.dp(activityContext, 48);
                        int bam = 0;
                        if (tipsAtBottom) {
                            mam = ScreenUtil.dp(activityContext, 24);
                            bam = ScreenUtil.dp(activityContext, 50);
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            params.height = ScreenUtil.dp(activityContext, 100);
                        } else {
                            float y1 = eggView.getEggFrameTop() - params.height - ScreenUtil.dp(activityContext, 5);
                            statusTipsLayout.setY(y1);
                        }

                        params.setMargins(mam, 0, mam, bam);
                        statusTipsLayout.setLayoutParams(params);
                        statusTipsLayout.setVisibility(View.VISIBLE);
                    } else {
                        params = (RelativeLayout.LayoutParams) statusTipsView.getLayoutParams();
                        if (config.fixedLayout || screenFoldState == ScreenFoldState.FULL_EXPAND) {
                            // Centers a 20 dp line on the midpoint between the egg top and 39 dp.
                            // At density 2 with the egg top at 400 px this gives (400 + 78) / 2 -
                            // 40 / 2 = 219 px, using integer division.
                            params.topMargin = (eggView.getEggFrameTop() + ScreenUtil.dp(activityContext, 39)) / 2 - ScreenUtil.dp(activityContext, 20) / 2;
                        } else {
                            // When the ratio of realHeight to screenHeight is above 1.7777778
                            // (16/9) the margin is 94 dp, otherwise 86 dp.
                            float screenSize = 1.0f * ScreenUtil.realHeight / ScreenUtil.screenHeight;
                            params.topMargin = screenSize > 1.7777778f ? ScreenUtil.dp(activityContext, 94) : ScreenUtil.dp(activityContext, 86);
                        }
                        statusTipsView.setLayoutParams(params);
                        statusTipsView.setVisibility(View.VISIBLE);
                    }

                    // In long mode the finish text starts 16 dp below the large egg's center and
                    // is 12 dp narrower than its diameter. Otherwise its top margin is the egg's
                    // original center y.
                    params = (RelativeLayout.LayoutParams) finishTipsView.getLayoutParams();
                    if (SdkConfig.isLongMode) {
                        params.topMargin = eggView.getCenterYBig() + ScreenUtil.dp(activityContext, 16);
                        params.width = eggView.getRadiusBig() * 2 - ScreenUtil.dp(activityContext, 12);
                    } else {
                        params.topMargin = eggView.getCenterYOrg();
                    }
                    finishTipsView.setLayoutParams(params);
                    finishTipsView.setVisibility(View.VISIBLE);
                    return;
                // Flash colors reach the egg background and status bar only in stay-still mode,
                // and null or empty strings are ignored. A non-empty string must be a form
                // Color.parseColor accepts, such as "#RRGGBB", or it throws
                // IllegalArgumentException.
                case MSG_CHANGE_COLOR:
                    String hexColor = msg.getData().getString("color");
                    if (hexColor == null || hexColor.length() <= 0) {
                        return;
                    }
                    if (isStayStillMode) {
                        eggView.setBgColor(Color.parseColor(hexColor));
                        TokenProvider.setStatusBarColor(DistanceFlashFaceLivenessDetectActivity.this, Color.parseColor(hexColor));
                    }
                    return;
                case MSG_SET_PROGRESS:
                    float progress = msg.getData().getFloat("progress");
                    eggView.setProgressRatio(progress);
                    return;
                case MSG_STOP_RUNNING:
                    stopDetection();
                    return;
                // Any step other than 14 resets the egg and status bar to the theme background, so
                // a flash color from MSG_CHANGE_COLOR lasts only until the next such step.
                case MSG_STATE_CHANGE:
                    int status = msg.getData().getInt("curStep");
                    if (status != 14) {
                        eggView.setBgColor(getResources().getColor(backgroundColor));
                        TokenProvider.setStatusBarColor(DistanceFlashFaceLivenessDetectActivity.this, getResources().getColor(backgroundColor));
                    }

                    // Step 1 starts a round: the attempt state advances, audio stops, the touch
                    // point returns to the configured start, the completion flag is cleared and
                    // the close button is restored.
                    if (status == 1) {
                        if (attemptState == AttemptState.INITIAL) {
                            attemptState = AttemptState.FIRST_ATTEMPT;
                        } else if (attemptState == AttemptState.FIRST_ATTEMPT) {
                            attemptState = AttemptState.RETRY;
                        }
                        if (audioPlayer != null) {
                            audioPlayer.stop();
                        }
                        cameraView.setTouchPoint(config.startX, config.startY);
                        isDetectionComplete = false;
                        updateCloseButton();
                        eggView.setAnimationState(EggView.AnimationState.FarMirror);
                        eggView.startAnimation();
                        // Pulse the egg's alpha until the face is in place
                        ValueAnimator flashAnimator = eggView.flashAnimator;
                        // A running pulse is cancelled first, so repeated step-1 events do not
                        // stack endless animators on the egg.
                        if (flashAnimator != null && flashAnimator.isRunning()) {
                            eggView.flashAnimator.cancel();
                        }
                        // Alpha runs from 255 to 76 and back, about 100% to 30%, every 1500 ms. A
                        // repeat count of -1 is ValueAnimator.INFINITE, so it runs until
                        // cancelled.
                        ValueAnimator animator = ValueAnimator.ofInt(255, 76, 255);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.addUpdateListener(new EggFlashListener(eggView));
                        animator.setDuration(1500L);
                        animator.setRepeatCount(-1);
                        eggView.flashAnimator = animator;
                        animator.start();
                        radarView.setVisibility(View.GONE);
                        statusTipsView.setVisibility(View.VISIBLE);
                        finishTipsView.setVisibility(View.GONE);
                        return;
                    } else if (status == 2) {
                        showPrompt(getPromptView(), getResources().getString(ThemeResources.get(activityContext).resolve(getString(R.string.key_liveness_home_closer_prompt_text))), getResources().getColor(normalRemindTextColor));
                        eggView.setAnimationState(EggView.AnimationState.Moving);
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        animator.setDuration(1000L);
                        animator.addUpdateListener(new EggMoveListener(DistanceFlashFaceLivenessDetectActivity.this));
                        animator.start();
                        playAudioIfDue(AudioType.AUDIO_TYPE_SLOWLY_APPROACH);
                        return;
                    } else if (status == 3) {
                        if (SdkConfig.isLongMode) {
                            showPrompt(getPromptView(), getResources().getString(ThemeResources.get(activityContext).resolve(getString(R.string.key_liveness_home_closer_prompt_image_text))), getResources().getColor(normalRemindTextColor));
                        }
                        eggView.setAnimationState(EggView.AnimationState.Guide_Strong);
                        ValueAnimator breathAnimator = eggView.breathAnimator;
                        if (breathAnimator != null && breathAnimator.isRunning()) {
                            eggView.breathAnimator.cancel();
                        }
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.addUpdateListener(new EggBreathListener(eggView));
                        animator.setDuration(1000L);
                        animator.setRepeatCount(-1);
                        eggView.breathAnimator = animator;
                        animator.start();
                        eggView.startAnimation();
                        cameraView.setTouchPoint(0, 0);
                        return;
                    } else if (status == 4) {
                        statusTipsView.setVisibility(View.VISIBLE);
                        eggView.setAnimationState(EggView.AnimationState.NearMirror);
                        eggView.startAnimation();
                        return;
                    } else if (status == 17) {
                        eggView.setAnimationState(EggView.AnimationState.WhiteBlance);
                        radarView.setCenterYParam(eggView.getCenterYOrg());
                        radarView.setSpeed(6);
                        radarView.setScaning(true);
                        radarView.setVisibility(View.VISIBLE);
                        break;
                    } else if (status == 13) {
                        statusTipsView.setVisibility(View.VISIBLE);
                        finishTipsView.setVisibility(View.GONE);
                        if (attemptState == AttemptState.FIRST_ATTEMPT) {
                            showPrompt(getPromptView(), getResources().getString(ThemeResources.get(activityContext).resolve(getString(R.string.key_liveness_too_bright_text))), getResources().getColor(normalRemindTextColor));
                        } else {
                            showPrompt(getPromptView(), getResources().getString(ThemeResources.get(activityContext).resolve(getString(R.string.key_liveness_too_bright_text))), getResources().getColor(failedRemindTextColor));
                        }
                        return;
                    } else if (status == 16) {
                        CameraRenderer.isFinished = true;
                        closeButtonLayout.setVisibility(View.GONE);
                        radarView.setScaning(false);
                        radarView.setVisibility(View.GONE);
                        eggView.setAnimationState(EggView.AnimationState.Finish);
                        finishTipsView.setVisibility(View.VISIBLE);
                        showPrompt(finishTipsView, getResources().getString(ThemeResources.get(activityContext).resolve(getString(R.string.key_liveness_home_promptWait_text))), Color.WHITE);
                        return;
                    } else if (status == 14) {
                        if (config.showCloseButton && config.stayStillMode) {
                            closeIcon2.setImageDrawable(closeWhiteIcon);
                        }

                        if (!config.showCloseButton) {
                            closeButtonLayout.setVisibility(View.GONE);
                        }
                        eggView.setAnimationState(EggView.AnimationState.Progressing);
                        View promptView = getPromptView();
                        if (isAccessibilityEnabled) {
                            AccessibilityManager manager = (AccessibilityManager) promptView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
                            manager.interrupt();
                        }
                        if (isStayStillMode) {
                            showPrompt(getPromptView(), getResources().getString(ThemeResources.get(activityContext).resolve(getString(R.string.key_liveness_home_promptStayStill_text))), -1);
                        } else {
                            showPrompt(getPromptView(), getResources().getString(ThemeResources.get(activityContext).resolve(getString(R.string.key_liveness_home_promptStayStill_text))), getResources().getColor(normalRemindTextColor));
                        }
                        playAudioIfDue(AudioType.AUDIO_TYPE_HOLD_ON);
                        return;
                    }
                    // Any other step changes nothing on screen.
                    return;
                // Rebuilds the result packed by onFinished. The local bizToken hides the field but
                // holds the same value, and the image map may be null.
                case MSG_RESULT:
                    Bundle bundle = msg.getData();
                    String bizToken = bundle.getString("bizToken");
                    int errorCode = bundle.getInt("errorcode");
                    String errorMessage = bundle.getString("errormessage");

                    byte[] currentDelta = bundle.getByteArray("delta");
                    HashMap<String, byte[]> imageData = (HashMap<String, byte[]>) bundle.getSerializable("imagedata");
                    finishWithResult(errorCode, errorMessage, bizToken, currentDelta, imageData);
                    return;
                // The text comes from getPromptText with the latest step. Quality 14 or a first
                // attempt gets the normal color, anything else the failed color. Quality 8 asks
                // for the closer clip, 9 for the farther clip, and any other value for none.
                case MSG_QUALITY_RESULT:
                    int quality = msg.getData().getInt("qualityResult");
                    qualityText = getPromptText(quality, currentStep);
                    if (quality == 14 || attemptState == AttemptState.FIRST_ATTEMPT) {
                        showPrompt(getPromptView(), qualityText, getResources().getColor(normalRemindTextColor));
                    } else {
                        showPrompt(getPromptView(), qualityText, getResources().getColor(failedRemindTextColor));
                    }
                    playAudioIfDue(quality == 8?
                            AudioType.AUDIO_TYPE_CLOSER:
                            (quality == 9?
                                    AudioType.AUDIO_TYPE_FARER:
                                    AudioType.AUDIO_TYPE_NONE));
                    return;
                // Moves the touch point linearly from (startX, startY) toward (0, 0) as progress
                // grows: with startX 200 and progress 0.25, x = 200 - 200 * 0.25 = 150. The same
                // value sets the egg's grow ratio.
                case MSG_EGG_APPROACH:
                    float eggSize = msg.getData().getFloat("progress");
                    eggView.setGrowRatio(eggSize);
                    float startX = config.startX;
                    float startY = config.startY;
                    float x = startX + (0 - startX) * eggSize;
                    float y = startY + (0 - startY) * eggSize;
                    cameraView.setTouchPoint(x, y);
                    String strLog = "currentX = " + x + ", currentY = " + y + ", progress = " + eggSize;
                    return;
                case MSG_HIDE_CLOSE:
                    // Inside the anonymous Handler, this is the handler itself, so the lock is the
                    // handler object rather than the activity.
                    synchronized (this) {
                        isDetectionComplete = true;
                        closeButtonLayout.setVisibility(View.GONE);
                    }
                    return;
                case MSG_RENDER_FINISH:
                    break;
                default:
                    return;
            }
            // Reached only by the two cases that break instead of returning: step 17 and
            // MSG_RENDER_FINISH.
            CameraRenderer.isFinished = true;
        }
    };

    /**
     * Every step and quality prompt goes through this choice: the long-mode tips view in long
     * mode, statusTipsView otherwise.
     */
    public final TextView getPromptView() {
        return SdkConfig.isLongMode? longModeStatusTips: statusTipsView;
    }

    /**
     * Holds the activity through a WeakReference, so the dialog and close button do not keep it
     * reachable. Clicks after it is collected, or while it is finishing, are ignored.
     */
    public static class DialogClickListener implements View.OnClickListener {
        public WeakReference<DistanceFlashFaceLivenessDetectActivity> activityRef;

        public DialogClickListener(DistanceFlashFaceLivenessDetectActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onClick(View v) {
            DistanceFlashFaceLivenessDetectActivity activity = activityRef.get();
            if (activity != null) {
                if (activity.isFinishing()) {
                    return;
                }
                // The close button defers to handleBackPressed; the dialog's left button backs out
                // of quitting and the right one confirms it.
                if (v.getId() == R.id.ll_detect_close) {
                    activity.handleBackPressed();
                } else if (v.getId() == R.id.tv_face_dialog_left) {
                    if (activity.alertDialog != null) {
                        activity.alertDialog.dismiss();
                    }
                    EventLogger.channel = activity.logChannel;
                    EventReporter.report(EventLogger.EventLoggerHolder.INSTANCE.log("click_cancel_quit", activity.bizToken, activity.detectType));
                    // Backing out resets the attempt state, so the next step 1 counts as a first
                    // attempt again. It then restarts the detection that showExitDialog had
                    // stopped.
                    activity.attemptState = AttemptState.INITIAL;
                    activity.retryCount = activity.retryCount + 1;

                    DetectionFrame.holder.myInstance.startDetect(activity.surfaceTexture);
                    TokenProvider.resetAttempt(activity);

                } else if (v.getId() == R.id.tv_face_dialog_right) {
                    activity.onCancelLiveness();
                }
            }
        }
    }

    /**
     * Tear-down, run from handleLeaveBackground once the activity is finishing and from onDestroy;
     * isDestroyed makes a second call return at once. A Throwable from any step is swallowed,
     * skipping the remaining steps and leaving isDestroyed false.
     */
    public final void releaseResources() {
        if (isDestroyed) {
            return;
        }
        try {
            LivenessDetector detector = LivenessDetector.SingletonHolder.INSTANCE;
            // Same lock as the registration in initViews.
            synchronized (detector) {
                String log = "setMegliveDetectLisener: " + Thread.currentThread().getName();
                detector.detectListener = null;
            }
            cameraView.onPause();
            if (uiHandler != null) {
                // Drops every pending message and runnable on uiHandler, including the
                // accessibility timer from initViews.
                uiHandler.removeCallbacksAndMessages(null);
            }
            if (audioPlayer != null) {
                audioPlayer.release();
            }
            if (eggView != null) {
                eggView.stopAnimation();
            }
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            ScreenCaptureHelper.holder.myInstance.release((Context) this);
            isDestroyed = true;
        } catch (Throwable throwable) {
        }
    }

    /**
     * Stops a running detection without tearing the activity down, for the quit dialog,
     * MSG_STOP_RUNNING and leaving the app. A failure while closing the frame source's camera is
     * printed, and the upload, animation and audio steps after it still run.
     */
    public final void stopDetection() {
        // Clearing first discards state, quality or result messages still queued, so a result
        // posted just before the stop never reaches finishWithResult.
        uiHandler.removeCallbacksAndMessages(null);
        LivenessDetector livenessDetector = LivenessDetector.SingletonHolder.INSTANCE;
        FaceDetectBase dataUploader = livenessDetector.dataUploader;
        try {
            if (dataUploader.frameSource != null) {
                dataUploader.frameSource.camera.close();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        livenessDetector.dataUploader.finishUpload();
        eggView.stopAnimation();
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.stopPlayback(-1, null);
        }
    }

    /**
     * isFinishing turns true once finish() has been called, so this method submits at most one
     * result even if a background exit or an error follows. sdkConfig is whatever was last stored,
     * set in onFinished for a normal result.
     */
    public final void finishWithResult(int errorCode, String errorMessage, String bizToken, byte[] currentDelta, HashMap<String, byte[]> imageData) {
        if (!this.isFinishing()) {
            livenessSession.submitResult(errorCode, errorMessage, bizToken, sdkConfig, currentDelta, imageData);
            finish();
        }
    }

    public final void updateCloseButton() {
        if (config.showCloseButton) {
            closeIcon2.setImageDrawable(closeIcon);
            closeButtonLayout.setVisibility(View.VISIBLE);
        } else {
            closeButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the screen-capture answer. Only request code 10086 with RESULT_OK counts as granted;
     * any other code or result takes the refusal branch. The scrn_pass_permissions_detect event at
     * the end is reported on every path, the refusal dialog included.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            EventLogger.channel = "liveness-sdk";
            EventReporter.report(EventLogger.EventLoggerHolder.INSTANCE.log("scrn_user_click_yes", bizToken, detectType));

            isCameraPaused = false;
            // Capture is handed over only on API 21 (LOLLIPOP) and above; older devices fail with
            // MOBILE_PHONE_NOT_SUPPORT_SCRN.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ScreenCaptureHelper.holder.myInstance.onResult(requestCode, resultCode, data, true);
                DetectionFrame.holder.myInstance.startDetect(surfaceTexture);
            } else {
                onLivenessError(CancelReason.MOBILE_PHONE_NOT_SUPPORT_SCRN, bizToken);
            }
        } else {
            EventLogger.channel = "liveness-sdk";
            EventReporter.report(EventLogger.EventLoggerHolder.INSTANCE.log("scrn_user_click_no", bizToken, detectType));

            // In mode 1 a refusal is fatal: a non-cancelable dialog whose only button reports
            // SCRN_AUTHORIZATION_FAIL. Other non-zero modes continue without capture.
            if (permissionMode == 1) {
                String message = getResources().getString(this.rejectTextResId);
                String buttonText = getResources().getString(this.rejectButtonTextResId);

                final AlertDialog dialog = new AlertDialog.Builder(DistanceFlashFaceLivenessDetectActivity.this).setCancelable(false)
                        .setMessage(message).setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isCameraPaused = false;
                        dialog.dismiss();
                        onLivenessError(CancelReason.SCRN_AUTHORIZATION_FAIL, bizToken);
                    }
                }).create();
                dialog.show();
            } else {
                // FLAG_SECURE blocks screenshots of this window while detection runs without capture.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                isCameraPaused = false;
                DetectionFrame.holder.myInstance.startDetect(surfaceTexture);
            }
        }

        EventLogger.channel = "liveness-sdk";
        EventReporter.report(EventLogger.EventLoggerHolder.INSTANCE.log("scrn_pass_permissions_detect", bizToken, detectType));
    }

    /**
     * isCameraPaused is true while the capture request is pending, so the pause that request
     * causes is not treated as leaving. config.exitOnStop decides whether onPause or onStop
     * handles leaving.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isCameraPaused) {
            return;
        }
        if (!config.exitOnStop) {
            handleLeaveBackground();
        }
    }

    /**
     * Leaving before detection completes counts as a failure: GO_TO_BACKGROUND is logged, then the
     * activity finishes with code 1017 and that cause's message. After completion this only stops
     * detection. Resources are released once the activity is finishing, and exceptions are printed
     * and swallowed.
     */
    public final void handleLeaveBackground() {
        try {
            stopDetection();
            if (!isFinishing() && !isDetectionComplete) {
                EventLogger.isInBackground = true;
                CancelReason result = CancelReason.GO_TO_BACKGROUND;
                onLivenessError(result, bizToken);
                finishWithResult(1017, result.message, bizToken, null, null);
            }

            if (isFinishing()) {
                releaseResources();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (config.exitOnStop) {
            handleLeaveBackground();
        }
    }

    @Override
    public void onPreviewStarted() {

    }

    /**
     * Each frame marks the renderer as having data and gives it a new buffer of width * height * 3
     * / 2 bytes, 460800 for 640x480. It then asks the view to render.
     */
    @Override
    public void onFrame(byte[] data, int width, int height) {
        CameraRenderer renderer = cameraView.renderer;
        renderer.hasFrame.set(true);
        renderer.frameBuffer = new byte[width * height * 3 / 2];
        renderer.updateFrame(data, width, height, null);
        cameraView.requestRender();
    }

    /**
     * A new type resets the timer and plays at once only for SLOWLY_APPROACH and HOLD_ON. Other
     * types play on a repeat at least 500 ms after the type was first seen, then not again until
     * the type changes, because isAudioPlaying stays true. Example: CLOSER at 0 ms is silent, at
     * 300 ms is skipped, at 600 ms plays, at 1200 ms is skipped.
     */
    public final void playAudioIfDue(AudioType type) {
        long t = System.currentTimeMillis();
        boolean invalid = false;
        if (type != lastAudioType) {
            lastAudioType = type;
            lastAudioTime = t;
            switch (type) {
                case AUDIO_TYPE_SLOWLY_APPROACH:
                case AUDIO_TYPE_HOLD_ON:
                    playAudioPrompt(type);
                    invalid = true;
                    break;
                default:
                    break;
            }
        } else {
            if (t - lastAudioTime < 500 || isAudioPlaying) {
                return;
            } else {
                playAudioPrompt(type);
                invalid = true;
            }
        }
        isAudioPlaying = invalid;
    }

    /**
     * Each type is looked up twice: a theme resource id for the bundled clip and the asset name
     * for a configured file. Types outside the four, such as AUDIO_TYPE_NONE, keep resId -1, so
     * nothing plays.
     */
    public final void playAudioPrompt(AudioType promptVoice) {
        int resId = -1;
        switch (promptVoice) {
            case AUDIO_TYPE_HOLD_ON:
                resId = ThemeResources.get(this).lookup(getResources().getString(R.string.key_distance_hold_still_m4a));
                break;
            case AUDIO_TYPE_SLOWLY_APPROACH:
                resId = ThemeResources.get(this).lookup(getResources().getString(R.string.key_distance_approach_slowly_m4a));
                break;
            case AUDIO_TYPE_CLOSER:
                resId = ThemeResources.get(this).lookup(getResources().getString(R.string.key_distance_move_forward_m4a));
                break;
            case AUDIO_TYPE_FARER:
                resId = ThemeResources.get(this).lookup(getResources().getString(R.string.key_distance_move_back_m4a));
                break;
            default:
                break;
        }

        String audioAssetName = null;
        switch (promptVoice) {
            case AUDIO_TYPE_HOLD_ON:
                audioAssetName = getResources().getString(R.string.key_distance_hold_still_m4a);
                break;
            case AUDIO_TYPE_SLOWLY_APPROACH:
                audioAssetName = getResources().getString(R.string.key_distance_approach_slowly_m4a);
                break;
            case AUDIO_TYPE_CLOSER:
                audioAssetName = getResources().getString(R.string.key_distance_move_forward_m4a);
                break;
            case AUDIO_TYPE_FARER:
                audioAssetName = getResources().getString(R.string.key_distance_move_back_m4a);
                break;
            default:
                break;
        }

        String audioPath = null;
        // 如果配置语音，使用配置语音
        if (!TextUtils.isEmpty(licenseKey)) {
            // With licenseKey "k" and HOLD_ON the path is "k/" plus the hold-still asset name plus
            // ".m4a". With an empty key the path stays null and null is passed to play.
            audioPath = licenseKey + "/" + audioAssetName + ".m4a";
        }

        // Nothing plays without a resolved bundled id or without a player, even when a configured
        // path exists.
        if (resId != -1 && audioPlayer != null) {
            audioPlayer.play(resId, audioPath);
        }
    }

    /**
     * Stores the texture and queues the layout message; mode 0 starts now only if the layout
     * already ran. Other modes start once a projection exists or the request has returned. A
     * pending request just returns; otherwise the request is sent once, with isCameraPaused set so
     * onPause ignores the pause it causes.
     */
    public void onSurfaceReady(SurfaceTexture surface) {
        this.surfaceTexture = surface;
        sendMessage(MSG_INIT_READY, new Bundle());

        if (permissionMode == 0) {
            if (isSurfaceReady) {
                DetectionFrame.holder.myInstance.startDetect(surfaceTexture);
                isSurfaceStarted.set(true);
            }
        } else if (permissionMode != 0) {
            // Only mode 1 requires the audio permission. Without it the run fails with
            // NO_AUDIO_RECORD_PERMISSION before any capture request.
            if (permissionMode == 1 && !TokenProvider.hasAudioPermission(this)) {
                CancelReason result = CancelReason.NO_AUDIO_RECORD_PERMISSION;
                onLivenessError(result, bizToken);
                return;
            }
            ScreenCaptureHelper helper = ScreenCaptureHelper.holder.myInstance;
            if (helper.projection != null || (isPermissionRequested && !isCameraPaused)) {
                DetectionFrame.holder.myInstance.startDetect(surfaceTexture);
            } else {
                if (isPermissionRequested) {
                    return;
                }

                EventLogger.channel = "liveness-sdk";
                EventReporter.report(EventLogger.EventLoggerHolder.INSTANCE.log("scrn_enter_permissions_detect", bizToken, detectType));
                isPermissionRequested = true;
                isCameraPaused = true;
                helper.request(this);
            }
        }
    }

    /**
     * Empty text clears the view. With accessibility on, non-blank text is announced, and the
     * first announcement also takes focus. The color is set in every case; -1 gives white.
     */
    public final void showPrompt(TextView textView, String text, int color) {
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
        } else {
            textView.setText(text);
            if (isAccessibilityEnabled && !TextUtils.isEmpty(text.trim())) {
                textView.announceForAccessibility(text);
                if (isFirstAnnounce) {
                    isFirstAnnounce = false;
                    if (isAccessibilityEnabled) {
                        textView.requestFocus();
                        textView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                }
            }
        }
        textView.setTextColor(color);
    }

    @Override
    public void onPreviewSizeChanged(int width, int height) {

    }

    @Override
    public void onProgress(float progress) {
        Bundle bundle = new Bundle();
        bundle.putFloat("progress", progress);
        sendMessage(MSG_SET_PROGRESS, bundle);
    }

    /**
     * With accessibility on, quality updates are dropped, not queued, until isAccessibilityReady
     * turns true 3500 ms after initViews.
     */
    @Override
    public void onFaceQuality(int qualityResult) {
        Bundle bundle = new Bundle();
        bundle.putInt("qualityResult", qualityResult);
        if (!isAccessibilityEnabled || isAccessibilityReady) {
            sendMessage(MSG_QUALITY_RESULT, bundle);
        }
    }

    /**
     * Callbacks only post here and never touch views themselves; uiHandler applies the change
     * later on the main looper.
     */
    public final void sendMessage(int msgId, Bundle data) {
        Message msg = new Message();
        msg.what = msgId;
        msg.setData(data);
        uiHandler.sendMessage(msg);
    }

    /**
     * Packs the result for MSG_RESULT and reads imageData at this moment. sdkConfig is replaced
     * from the DetectInfo before the message is queued, so finishWithResult submits the converted
     * result.
     */
    @Override
    public void onFinished(int errCode, String errMsg, DetectInfo result, byte[] delta, byte[] video) {
        Bundle bundle = new Bundle();
        bundle.putString("bizToken", bizToken);
        bundle.putInt("errorcode", errCode);
        bundle.putString("errormessage", errMsg);
        bundle.putByteArray("delta", delta);
        bundle.putSerializable("imagedata", imageData);

        sdkConfig = SessionFactory.convertResult(result);
        sendMessage(MSG_RESULT, bundle);
    }

    @Override
    public void onExtraData(HashMap<String, byte[]> imageMap) {
        imageData = imageMap;
    }

    /**
     * currentStep and the completion flag for steps 16 and 17 are set at once, before the message
     * is handled, so showExitDialog and handleLeaveBackground see completion while the UI update
     * is still queued.
     */
    @Override
    public void onStepChange(int step) {

        currentStep = step;
        if (step == 16 || step == 17) {
            isDetectionComplete = true;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("curStep", step);
        sendMessage(MSG_STATE_CHANGE, bundle);
    }

    @Override
    public void onCameraSizeChanged(int width, int height) {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_distance_flash_liveness_ex;
    }

    /**
     * Errors reported through this callback end the activity with code 1005 and the described
     * throwable in braces, e.g. "{x}" for a description x, with an empty delta and no images.
     */
    @Override
    public void onError(Throwable throwable) {
        finishWithResult(1005, String.format("{%s}", SessionFactory.describe(throwable)), bizToken, "".getBytes(), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean detectionComplete = this.isDetectionComplete;
    }

    /**
     * The color is forwarded as a string; the handler parses and applies it on the UI thread.
     */
    @Override
    public void onFlashColor(String color) {
        Bundle bundle = new Bundle();
        bundle.putString("color", color);
        sendMessage(MSG_CHANGE_COLOR, bundle);
    }

    /**
     * Unlike the other callbacks, this sets the root background and status bar directly instead of
     * posting to uiHandler.
     */
    @Override
    public void setExposure(int color) {
        rootView.setBackgroundColor(color);
        TokenProvider.setStatusBarColor(this, color);
    }

    /**
     * Release also runs here; isDestroyed makes it return at once if handleLeaveBackground already
     * released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }
}
