/*
 * Provides the shared base for a liveness detection screen. onCreate reads the detection config
 * and the active session, then picks a theme and sets the window flags, orientation, status bar
 * and cutout handling. It then loads themed colors, sizes and icons into public fields and calls
 * the subclass hooks initDetection and then initViews. The session object is chosen from
 * SdkConfig.useLivenessController in both attachBaseContext and onCreate, and any throw in
 * onCreate reports LIVENESS_FAILURE to that session and finishes the page. Fold state comes from
 * the real display size at creation and on each configuration change, and it is mirrored into
 * ScreenFoldManager; the half-expanded state ends detection with CAMERA_NOT_SUPPORT. The saved
 * volume is restored in onPause and the brightness override is reset in onDestroy.
 */
package com.evvemex.csg.lv5.sdk.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evvemex.csg.lv5.sdk.R;
import com.megvii.liveness.SilentDebugLog;
import com.megvii.liveness.DetectConfig;
import com.megvii.liveness.DynamicResultRunnable;
import com.megvii.liveness.EventLogger;
import com.megvii.liveness.EventReporter;
import com.megvii.liveness.LivenessConfig;
import com.megvii.liveness.LivenessController;
import com.megvii.liveness.LivenessManager;
import com.megvii.liveness.LivenessSession;
import com.megvii.liveness.LivenessState;
import com.megvii.liveness.ScreenFoldManager;
import com.megvii.liveness.ScreenFoldState;
import com.megvii.liveness.ScreenInfo;
import com.megvii.liveness.SdkConfig;
import com.megvii.liveness.SessionConfig;
import com.megvii.liveness.SessionFactory;
import com.megvii.liveness.CancelReason;
import com.megvii.liveness.ThemeResources;
import com.megvii.liveness.UiHelper;

/**
 * Base activity of the liveness detection screen: window setup, theme resources,
 * screen brightness, volume and fold state handling.
 */
public abstract class DetectBaseActivity extends Activity {

    public AlertDialog alertDialog;
    public LivenessSession livenessSession;
    /**
     * Created in onCreate once the theme is set and super.onCreate has run.
     */
    public UiHelper uiHelper;
    public LivenessConfig sdkConfig;
    /**
     * Themed drawables filled by loadStyleResources; they stay null until onCreate reaches that
     * call.
     */
    public Drawable logoIcon;
    public Drawable verticalRemindIcon;
    public Drawable closeIcon;
    public Drawable actionSuccessIcon;
    public Drawable closeWhiteIcon;
    /**
     * Resolved color values, not resource ids, looked up through ThemeResources by key strings in
     * loadStyleResources.
     */
    public int progressBarColor;
    public int normalRemindTextColor;
    public int failedRemindTextColor;
    public int deviceVerticalRemindColor;
    public int customPromptBackgroundColor;
    public int customPromptTextColor;
    public int backgroundColor;
    /**
     * Dimension resource ids, not pixel sizes; loadStyleResources swaps four of them for long-mode
     * variants when SdkConfig.isLongMode is set.
     */
    public int remindSizeResId;
    public int actionRemindSizeResId;
    public int loadingTextSizeResId;
    public int deviceVerticalRemindSizeResId;
    public int actionTimeTextSizeResId;
    /**
     * Last fold state computed by updateFoldState, also copied into ScreenFoldManager after each
     * update.
     */
    public ScreenFoldState screenFoldState;
    /**
     * Real display metrics of the last accepted configuration; onConfigurationChanged compares its
     * aspect ratio with the new metrics before replacing it.
     */
    public DisplayMetrics displayMetrics;

    /**
     * String resource ids resolved through ThemeResources during onCreate.
     */
    public int rejectTextResId;
    public int rejectButtonTextResId;
    /**
     * Copied from DetectConfig in onCreate and read by getPromptText for prompt type 11.
     */
    public int livenessType;


    public boolean isSoundEnabled = false;
    public boolean isDebugEnabled = false;
    /**
     * Percent from DetectConfig; it is stored here but applied only through setVolumePercent.
     */
    public int volumePercent;
    public boolean isCameraPaused = false;
    /**
     * True when DetectConfig has either eyeHintEnabled or eyeHintSupported set.
     */
    public boolean isBoundingBoxMode = false;
    public boolean showLogo;
    public boolean tipsAtBottom;
    /** View displayed for placeholder status bar */
    public View statusBarStubView;

    /**
     * Session identity copied from the chosen session's config in onCreate and then handed to
     * SessionFactory.configure.
     */
    public String appId;
    public String sessionId;
    public String licenseKey;

    public Context activityContext;

    /**
     * Pixel height of the system status bar, applied to statusBarStubView in onCreate.
     */
    public int statusBarHeight = 0;
    public boolean isVolumeCustomized = false;

    /**
     * Called with CAMERA_NOT_SUPPORT when the screen is half expanded, both at creation and on a
     * configuration change.
     */
    public abstract void onLivenessError(CancelReason reason, String reasonDetail);

    /**
     * Reached from the back key when LivenessState has not confirmed an exit.
     */
    public abstract void onCancelLiveness();

    /**
     * Passed to setContentView after the theme is set; the layout must contain a view with id
     * stubView, or onCreate fails into its catch block.
     */
    public abstract int getContentLayoutId();

    /**
     * Maps a prompt type code to a themed string: each key string names an entry that
     * ThemeResources turns into a resource id, which is then loaded. Types 2, 3 and 4 share one
     * text, types 15 and unknown types yield a single space rather than an empty string, and only
     * type 11 looks at detectResult.
     */
    public String getPromptText(int promptType, int detectResult) {
        String promptText;
        if (1 == promptType) {
            promptText = getResources().getString(ThemeResources.getInstance(this).getResourceId(this.getString(R.string.key_liveness_home_promptFrontalFace_text)));

        }  else if (2 == promptType
                || 3 == promptType
                || 4 == promptType) {

            promptText = getResources().getString(ThemeResources.getInstance(this).getResourceId(this.getString(R.string.key_liveness_home_promptRightPose_text)));
        } else if (5 == promptType) {

            promptText = getResources().getString(ThemeResources.getInstance(this).getResourceId(this.getString(R.string.key_liveness_home_promptFaceErea_text)));
        } else if (6 == promptType) {

            promptText = getResources().getString(ThemeResources.getInstance(this).getResourceId(this.getString(R.string.key_liveness_home_promptBrighter_text)));
        } else if (7 == promptType) {

            promptText = getResources().getString(ThemeResources.getInstance(this).getResourceId(this.getString(R.string.key_liveness_home_promptDarker_text)));
        } else if (8 == promptType) {

            promptText = getResources().getString(ThemeResources.getInstance(this).getResourceId(this.getString(R.string.key_liveness_home_promptCloser_text)));
        } else if (9 == promptType) {

            promptText = getResources().getString(ThemeResources.getInstance(this).getResourceId(this.getString(R.string.key_liveness_home_promptFurther_text)));
        } else if (10 == promptType) {

            promptText = getResources().getString(ThemeResources.getInstance(this).getResourceId(this.getString(R.string.key_liveness_home_promptNoBacklighting_text)));
        } else if (11 == promptType) {

            promptText = getResources().getString(ThemeResources.getInstance(this).getResourceId(this.getString(R.string.key_liveness_home_promptFrontalFaceInBoundingBox_text)));
            // In bounding box mode the eye text replaces the type 11 text when livenessType is 3,
            // or when livenessType is 7 and detectResult is 1; for example, livenessType 7 with
            // detectResult 0 keeps the bounding-box text.
            if(isBoundingBoxMode){
                if (livenessType == 7 && detectResult == 1 || livenessType == 3) {
                    promptText = getResources().getString(ThemeResources.getInstance(this).getResourceId(this.getString(R.string.key_liveness_home_promptFrontalEye_text)));
                }
            }
        } else if (12 == promptType) {

            promptText = getResources().getString(ThemeResources.getInstance(this).getResourceId(this.getString(R.string.key_liveness_home_promptNoEyesOcclusion_text)));
        } else if (13 == promptType) {

            promptText = getResources().getString(ThemeResources.getInstance(this).getResourceId(this.getString(R.string.key_liveness_home_promptNoMouthOcclusion_text)));
        } else if (14 == promptType) {

            promptText = getResources().getString(ThemeResources.getInstance(this).getResourceId(this.getString(R.string.key_liveness_home_promptStayStill_text)));
        } else if (15 == promptType) {

            promptText = " ";
        } else if (16 == promptType) {

            promptText = getResources().getString(ThemeResources.getInstance(this).getResourceId(this.getString(R.string.key_livenessHomePromptMultiplayerText)));
        } else if (17 == promptType) {

            promptText = getResources().getString(ThemeResources.getInstance(this).getResourceId(this.getString(R.string.key_liveness_home_promptEnvBrighter_text)));
        } else if (18 == promptType) {

            promptText = getResources().getString(ThemeResources.getInstance(this).getResourceId(this.getString(R.string.key_liveness_home_promptEnvDarker_text)));
        } else {
            promptText = " ";
        }
        return promptText;
    }


    /**
     * Sets up the window, orientation and theme resources from the current detection
     * configuration and session, then lets the subclass initialise detection and views.
     * Any failure reports LIVENESS_FAILURE to the session and closes the page.
     */
    public void onCreate(Bundle saveInstanceBundle) {
        // Metrics and fold state are computed before setTheme and super.onCreate, so the
        // orientation switch further down can already use screenFoldState.
        this.displayMetrics = new DisplayMetrics();
        activityContext = this;
        // getRealMetrics gives the full physical display size, including areas used by system
        // bars, so the fold checks compare against whole-panel sizes.
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        this.updateFoldState(displayMetrics);
        ScreenFoldManager.getInstance().foldState = screenFoldState;
        getClass().getSimpleName();
        String str2 = "onCreate -- displayMetrics width:" + displayMetrics.widthPixels + " height: " +
                displayMetrics.heightPixels + " dense:" + displayMetrics.densityDpi + " foldState:" + screenFoldState;

        try {
            String requestMode = Build.MODEL;
            boolean isExceptionExecute = true;
            // Two specific models get sdkTheme2 and later the light status bar; every other model
            // gets sdkTheme, the dark status bar and the system UI flags below.
            if ((!requestMode.equals("2201123G")) && !(requestMode.equals("M2011J18C"))){
                isExceptionExecute = false;
            }
            if (isExceptionExecute) {
                setTheme(R.style.sdkTheme2);
            }
            else {
                setTheme(R.style.sdkTheme);
            }
            // setTheme has to run before super.onCreate and setContentView for the theme to apply
            // to this window.
            super.onCreate(saveInstanceBundle);

            // show over the lock screen, wake the screen and keep it on
            try {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            } catch (Throwable t1) {
                t1.printStackTrace();
            }

            String str = Build.MODEL;
            uiHelper = new UiHelper(this);



            String s10 = "onCreate: screen width=" + ScreenInfo.width + ",  screen height=" + ScreenInfo.height + " model:" + str;

            // Normal and FULL_EXPAND follow the configured isLandscape; HALF_EXPAND forces
            // landscape and is cancelled once the views are initialised.
            switch (screenFoldState){
                case Normal:
                case FULL_EXPAND:
                    setRequestedOrientation(!SessionFactory.getDetectConfig(this).isLandscape?
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case HALF_EXPAND:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
            }

            String sessionId = SessionFactory.getSessionId(this);
            DetectConfig detectConfig = SessionFactory.getDetectConfig(this);
            boolean preventCapture = detectConfig.preventCapture;
            int captureMode = detectConfig.captureMode;
            // FLAG_SECURE blocks screenshots and display on non-secure screens, and it is set only
            // when capture prevention is on and captureMode is 0.
            if (preventCapture && captureMode == 0) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
            livenessType = detectConfig.livenessType;
            isBoundingBoxMode = detectConfig.eyeHintEnabled || detectConfig.eyeHintSupported;
            EventLogger.sdkTag = "liveness-sdk";
            // This event uses the session id from SessionFactory, which is read before
            // this.sessionId is taken from the session config.
            EventReporter.report(EventLogger.Holder.INSTANCE.createEvent("enter_page",sessionId,livenessType));
            // Repeats the choice made in attachBaseContext, so both lifecycle steps use the same
            // session instance.
            if(SdkConfig.useLivenessController){
                livenessSession = LivenessController.Holder.INSTANCE;
            }else{
                livenessSession = LivenessManager.Holder.INSTANCE;
            }

            showLogo = detectConfig.showLogo;
            tipsAtBottom = detectConfig.tipsAtBottom;
            isVolumeCustomized = detectConfig.volumeCustomized;
            volumePercent = detectConfig.volumePercent;
            // Session identity and the sound and debug flags come from the session's config, not
            // from DetectConfig.
            SessionConfig sessionConfig = livenessSession.config;
            String sdkTag = sessionConfig.name;
            appId = sessionConfig.appId;
            this.sessionId = sessionConfig.sessionId;
            licenseKey = sessionConfig.licenseKey;
            isSoundEnabled = sessionConfig.soundEnabled;
            isDebugEnabled = sessionConfig.debugEnabled;
            SessionFactory.configure(this, appId, this.sessionId);
            // Any value other than -1 applies the configured brightnessPercent, so 255 here does
            // not act as a brightness level.
            setScreenBrightness(255);

            if (requestMode.equals("2201123G") || requestMode.equals("M2011J18C")) {
                DynamicResultRunnable.applyLightStatusBar(this);
            }
            else {
                DynamicResultRunnable.applyDarkStatusBar(this);

                int sdkIntVersion = Build.VERSION.SDK_INT;
                if (sdkIntVersion > 11 && sdkIntVersion < 19) {
                    this.getWindow().getDecorView().setSystemUiVisibility(View.GONE);
                }
                else if (sdkIntVersion >= 19) {
                    // From API 19 on, both the navigation and status bars are hidden, and the
                    // sticky immersive flag lets a swipe reveal them briefly without clearing the
                    // flags.
                    this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }

            // The content view must exist before findViewById and the stub view sizing below.
            setContentView(this.getContentLayoutId());

            loadStyleResources();

            rejectTextResId = ThemeResources.getInstance(this).
                    getResourceId(getResources().getString(R.string.key_liveness_home_scrn_authorized_reject_text));

            rejectButtonTextResId = ThemeResources.getInstance(this).
                    getResourceId(getResources().getString(R.string.key_liveness_home_scrn_authorized_reject_button_text));

            // getIdentifier returns 0 when the dimen is absent; getDimensionPixelSize then throws,
            // and the outer catch turns that into LIVENESS_FAILURE.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);

            statusBarStubView = findViewById(R.id.stubView);
            ViewGroup.LayoutParams layoutParams = statusBarStubView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusBarStubView.setLayoutParams(layoutParams);
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams winParams = window.getAttributes();
                // Short-edges mode, available from API 28, lets content extend into a display
                // cutout on the short edges.
                winParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(winParams);
            }
            int uiVisibilityFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // setSystemUiVisibility replaces rather than adds flags, so this call supersedes the
            // flags set earlier in onCreate and lays content out under the status bar, whose
            // height the stub view reserves.
            window.getDecorView().setSystemUiVisibility(uiVisibilityFlags);

            ScreenInfo.init(this);
            // initDetection runs before initViews, and both run after the layout and theme
            // resources are ready.
            initDetection();
            initViews();
            // Half expansion is reported only after the views exist, so the subclass error handler
            // can use them.
            if(this.screenFoldState == ScreenFoldState.HALF_EXPAND){
                onLivenessError(CancelReason.CAMERA_NOT_SUPPORT, "");
            }


        } catch (Throwable exception) {
            // livenessSession may still be null if the throw came before it was chosen; in that
            // case the page just finishes without notifying.
            exception.printStackTrace();
            if (livenessSession != null) {
                byte[] bucket = new byte[0];
                livenessSession.notifyResult(CancelReason.LIVENESS_FAILURE, "", null, bucket, null);
            }
            finish();
        }
    }

    /**
     * Only one device model has its exact real pixel size checked, in either orientation:
     * 2232x1008 is Normal, 2232x2048 is HALF_EXPAND and any other size is FULL_EXPAND. Every other
     * model is always Normal; for example, 2048 wide by 2232 high gives HALF_EXPAND.
     */
    public final void updateFoldState(DisplayMetrics displayMetrics){
        ScreenFoldState screenFoldState = ScreenFoldState.Normal;
        if(Build.MODEL.equals("GRL-AL10")){

            int localWidthPixels = displayMetrics.widthPixels;
            int localHeightPixels = displayMetrics.heightPixels;
            if(localWidthPixels == 2232 && localHeightPixels == 1008 ||
                    localWidthPixels == 1008 && localHeightPixels == 2232){
                screenFoldState = ScreenFoldState.Normal;
            }
            else if(localWidthPixels == 2232 && localHeightPixels == 2048 ||
                    localWidthPixels == 2048 && localHeightPixels == 2232){
                screenFoldState = ScreenFoldState.HALF_EXPAND;
            }
            else {
                screenFoldState = ScreenFoldState.FULL_EXPAND;
            }
        }
        this.screenFoldState = screenFoldState;

    }

    /**
     * Runs before onCreate, so it selects the session itself to read isFullScreen. When
     * isFullScreen is false, fontScale is forced to 1 so text sizes ignore the system font size
     * setting; a throw is only printed.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        try {
            if(SdkConfig.useLivenessController){
                livenessSession =
                        LivenessController.Holder.INSTANCE;
            }else{
                livenessSession =
                        LivenessManager.Holder.INSTANCE;
            }
            if(!livenessSession.config.isFullScreen) {
                Configuration config = newBase.getResources().getConfiguration();
                config.fontScale = 1;
                super.attachBaseContext(newBase.createConfigurationContext(config));
            }else{
                super.attachBaseContext(newBase);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Called after initDetection, with the themed fields from loadStyleResources already set.
     */
    public abstract void initViews();


    /**
     * Does nothing unless brightnessEnabled is 1. An argument of -1 sets a negative
     * screenBrightness, which removes the window override; any other argument gives
     * brightnessPercent / 100, so 80 becomes 0.8f.
     */
    public final void setScreenBrightness(int brightness) {
        if (1 == SessionFactory.getDetectConfig(this).brightnessEnabled
        ) {
            int brightnessPercent = SessionFactory.getDetectConfig(this).brightnessPercent;
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.screenBrightness = brightness == -1 ? -1f : brightnessPercent * 1.0f / 100;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the brightness override that onCreate applied.
        setScreenBrightness(-1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writes back the music volume saved by setVolumePercent; audioManager stays null, and
        // nothing is restored, if that method never ran. FLAG_PLAY_SOUND plays the system feedback
        // tone.
        if(audioManager != null){
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }

    }

    public abstract void onExitLiveness();

    /**
     * Recomputes the fold state from fresh real metrics; half expansion cancels with
     * CAMERA_NOT_SUPPORT and returns before displayMetrics is replaced.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // assign new displayMetric obj
        DisplayMetrics newDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(newDisplayMetrics);
        updateFoldState(newDisplayMetrics);
        ScreenFoldManager.getInstance().foldState = screenFoldState;
        if(screenFoldState == ScreenFoldState.HALF_EXPAND){
            onLivenessError(CancelReason.CAMERA_NOT_SUPPORT, "");
            return;
        }
        int density = newConfig.densityDpi;
        // Ratios are short side over long side, so a plain rotation keeps the same value:
        // 1080x2400 and 2400x1080 both give 0.45. A changed ratio calls onPause, which restores
        // the saved volume.
        float oldRatio = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) / (float) Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        float newRatio = Math.min(newDisplayMetrics.widthPixels, newDisplayMetrics.heightPixels) / (float) Math.max(newDisplayMetrics.widthPixels, newDisplayMetrics.heightPixels);
        this.displayMetrics = newDisplayMetrics;
        getClass().getSimpleName();
        String configChangeLog = "onConfigurationChanged --oldRatio:" + oldRatio + " newRatio:" + newRatio + " width:" + newDisplayMetrics.widthPixels
                + "height:" + newDisplayMetrics.heightPixels + "dense:" + density;

        if (oldRatio != newRatio) {
            onPause();
        }
    }


    /**
     * Music stream level read just before setVolumePercent may raise it; onPause writes it back.
     */
    public int currentVolume;
    /**
     * Set only by setVolumePercent; while it is null, onPause has nothing to restore.
     */
    public AudioManager audioManager;
    /**
     * Clamps the percent to 0..100, scales it to the stream maximum with truncation, and can only
     * raise the volume. For example, a maximum of 15 at 50 percent gives 7, applied only when the
     * current level is below 7. The previous level is saved even when unchanged, and any exception
     * is swallowed.
     */
    public void setVolumePercent(int volumePercent) {
        if(volumePercent > 100){
            volumePercent = 100;
        }
        try {
            if(volumePercent < 0){
                volumePercent = 0;
            }
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int volume = (int)(maxVolume*(volumePercent/100f));
            String currentVolumeLog = "changeVolume: currentVolume = " + currentVolume;
            String volumeLog = "changeVolume: volume = " + volume;
            String maxVolumeLog = "changeVolume: maxVolume = " + maxVolume;
            if(currentVolume < volume){
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
            }
            SilentDebugLog.logDebug("changeVolume","maxVolume:"+maxVolume+",currentVolume:"+currentVolume);
        } catch (Exception ignored) {
        }

    }

    /**
     * Resolves theme values through ThemeResources by key string; onCreate calls it after
     * setContentView and before initViews, which reads these fields.
     */
    public final void loadStyleResources() {
        getResources().getColor(R.color.face_liveness_progress_failure);

        progressBarColor = ThemeResources.getInstance(this).getColor(getResources().getString(R.string.key_liveness_home_progressbar_color));

        normalRemindTextColor = ThemeResources.getInstance(this).getColor(getResources().getString(R.string.key_liveness_home_normal_remind_text_color));

        failedRemindTextColor = ThemeResources.getInstance(this).getColor(getResources().getString(R.string.key_liveness_home_failed_remind_text_color));

        // Long mode reads a different theme key for the vertical remind color.
        deviceVerticalRemindColor = ThemeResources.getInstance(this).getColor(getResources().getString(
                SdkConfig.isLongMode ? R.string.key_liveness_home_device_vertical_long_mode_remind_color : R.string.key_liveness_home_device_vertical_remind_color));

        customPromptBackgroundColor = ThemeResources.getInstance(this).getColor(getResources().getString(R.string.key_liveness_home_custom_prompt_background_color));

        customPromptTextColor = ThemeResources.getInstance(this).getColor(getResources().getString(R.string.key_liveness_home_custom_prompt_text_color));

        backgroundColor = ThemeResources.getInstance(this).getColor(getResources().getString(R.string.key_liveness_home_background_color));

        remindSizeResId = R.dimen.face_liveness_home_remind_size;

        actionRemindSizeResId = R.dimen.face_liveness_home_action_remind_size;

        loadingTextSizeResId = R.dimen.face_liveness_home_loading_text_size;

        deviceVerticalRemindSizeResId = R.dimen.face_liveness_home_device_vertical_remind_size;

        // Long mode swaps four size ids; actionTimeTextSizeResId has no long-mode variant.
        if (SdkConfig.isLongMode) {
            remindSizeResId = R.dimen.face_liveness_home_long_mode_remind_size;

            loadingTextSizeResId = R.dimen.face_liveness_home_loading_long_mode_text_size;

            actionRemindSizeResId = R.dimen.face_liveness_home_action_long_mode_remind_size;

            deviceVerticalRemindSizeResId = R.dimen.face_liveness_home_device_vertical_long_mode_remind_size;
        }

        actionTimeTextSizeResId = R.dimen.face_liveness_home_action_time_text_size;

        logoIcon = ThemeResources.getInstance(this).getDrawable(getResources().getString(R.string.key_liveness_logo_icon));

        verticalRemindIcon = ThemeResources.getInstance(this).getDrawable(getResources().getString(R.string.key_liveness_home_vertical_remind));

        closeIcon = ThemeResources.getInstance(this).getDrawable(getResources().getString(R.string.key_liveness_home_close));

        closeWhiteIcon = ThemeResources.getInstance(this).getDrawable(getResources().getString(R.string.key_liveness_home_close_white));

        actionSuccessIcon = ThemeResources.getInstance(this).getDrawable(getResources().getString(R.string.key_liveness_action_success_icon));

    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        getClass().getSimpleName();
        String multiWindowLog = "onMultiWindowModeChanged --isInMultiWindowMode:" + isInMultiWindowMode;
    }

    /**
     * Exits when the shared LivenessState has exitConfirmed set and cancels otherwise; the
     * subclass decides what each of these does.
     */
    public void handleBackPressed(){
        if (LivenessState.getInstance().exitConfirmed) {
            onExitLiveness();
        } else {
            onCancelLiveness();
        }
    }



    /**
     * Called from onCreate after the layout and theme resources are set up and before initViews.
     */
    public abstract void initDetection();

    /**
     * The back key is consumed here and never reaches super, so the default finish does not
     * happen; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int code, KeyEvent event) {
        if(code == KeyEvent.KEYCODE_BACK){
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(code, event);
    }


}
