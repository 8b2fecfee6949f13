/*
 * Shows a loading screen while the liveness detector initialises, taking its launch inputs from
 * static fields that must be set before the activity starts. onCreate uses useNewFlow to pick the
 * params-based flow or the config-based flow. It then prepares theme resources, sets up the
 * spinner, posts a UI start task and starts detector init with callbacks that hold this activity.
 * The close icon and the back key both open the same quit dialog. Confirming there cancels through
 * the controller or, in the config flow, tries a delta upload and reports result 1011, then
 * finishes the page. onDestroy clears the static inputs unless the page is only being recreated.
 */
package com.evvemex.csg.lv5.sdk.loading;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvemex.csg.lv5.lib.jni.FaceDelta;
import com.evvemex.csg.lv5.sdk.R;
import com.megvii.liveness.CancelReason;
import com.megvii.liveness.ConfigParams;
import com.megvii.liveness.CryptoUtil;
import com.megvii.liveness.DeltaUploader;
import com.megvii.liveness.DetectorCallback;
import com.megvii.liveness.DetectorImpl;
import com.megvii.liveness.DynamicResultRunnable;
import com.megvii.liveness.EventLogger;
import com.megvii.liveness.EventReporter;
import com.megvii.liveness.ExitCallback;
import com.megvii.liveness.GlobalHolder;
import com.megvii.liveness.InitFailCallback;
import com.megvii.liveness.InitProgressCallback;
import com.megvii.liveness.InitSuccessCallback;
import com.megvii.liveness.LaunchConfig;
import com.megvii.liveness.ListenerHolder;
import com.megvii.liveness.LivenessController;
import com.megvii.liveness.LivenessDetector;
import com.megvii.liveness.LivenessManager;
import com.megvii.liveness.LoadingCallbackA;
import com.megvii.liveness.LoadingCallbackB;
import com.megvii.liveness.ProtocolCallback;
import com.megvii.liveness.SdkConfig;
import com.megvii.liveness.SessionConfig2;
import com.megvii.liveness.SessionFactory;
import com.megvii.liveness.ThemeResources;
import com.megvii.liveness.UiRunnable;
import com.megvii.liveness.UiStartCallback;

/**
 *
 * Loading Page
 */
public class LoadingActivity extends Activity implements View.OnClickListener {

    /**
     * Launch input for the config flow: onCreate requires it when useNewFlow is false, and
     * onDestroy resets it to null.
     */
    public static LaunchConfig pendingConfig;
    public static ConfigParams pendingParams;
    /**
     * Listener for the params flow; when it is null, init gets no progress callback.
     */
    public static ListenerHolder pendingListener;
    /**
     * Chooses which static input onCreate requires and whether cancel goes to LivenessController
     * or LivenessManager; onDestroy does not reset it.
     */
    public static boolean useNewFlow;
    public ProgressBar progressBar;
    public TextView loadingText;
    public RelativeLayout closeLayout;
    /**
     * Assigned only in the config flow; a non-null value, together with mode 5, installs an
     * ExitCallback on the detector.
     */
    public DetectorCallback resultHandler;
    public Context appContext;
    /**
     * Biz token attached to every event this page reports; set once in onCreate.
     */
    public String token;
    /**
     * Reassigned on every quit request, because each back press or close tap builds a new dialog.
     */
    public AlertDialog quitDialog = null;

    /**
     * Static helper that posts a UiRunnable built around the given activity onto that activity's
     * main thread.
     */
    public static void runUiTask(LoadingActivity activity) {
        activity.runOnUiThread(new UiRunnable(activity));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Reads keepFontScale from the singleton selected by SdkConfig.isNewApi, which is a
        // separate switch from useNewFlow.
        boolean skipScaling = SdkConfig.isNewApi
                ? LivenessController.Holder.INSTANCE.uiConfig.keepFontScale
                : LivenessManager.Holder.INSTANCE.uiConfig.keepFontScale;

        // Force the default font scale unless the configuration keeps the system one
        if (newBase.getResources().getConfiguration().fontScale != 1.0f && !skipScaling) {
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.fontScale = 1.0f;
            // Must run before the activity's resources are first read, or ContextThemeWrapper
            // throws IllegalStateException; for example, a system fontScale of 1.3 renders here at
            // 1.0.
            applyOverrideConfiguration(configuration);
        }

        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the flow's launch inputs (never set, or lost with the process) the page has
        // nothing to load and closes.
        if (useNewFlow ? pendingParams == null : pendingConfig == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_loading);

        if (useNewFlow) {
            // A missing bizToken falls back to "default-token", so event reports always carry a
            // non-null token.
            this.token = pendingParams == null || pendingParams.bizToken == null
                    ? "default-token" : pendingParams.bizToken;
            // The params flow passes an empty string as the extra resource value; the config flow
            // passes resourceExtra.
            SessionFactory.prepareResources(this, pendingParams.resourceKey, "");
        } else {
            this.token = pendingConfig == null || pendingConfig.bizToken == null
                    ? "default-token" : pendingConfig.bizToken;
            SessionFactory.prepareResources(this, pendingConfig.getResourceKey(), pendingConfig.resourceExtra);
            // Takes the manager's detector callback so the mode-5 check below can see whether a
            // result handler exists.
            this.resultHandler = LivenessManager.Holder.INSTANCE.detectorCallback;
        }
        appContext = getApplicationContext();

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        loadingText = findViewById(R.id.tv_loading);
        loadingText.setText(ThemeResources.getInstance(this).getText(
                getString(R.string.key_liveness_home_loading_page_text)));
        closeLayout = findViewById(R.id.rl_loading_close);
        closeLayout.setOnClickListener(this);

        RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                this, R.anim.face_liveness_progress_circle_shape);
        // One full turn per 1000 ms; a repeat count of -1 equals Animation.INFINITE, and the
        // linear interpolator keeps the speed even.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        Drawable drawable = ThemeResources.getInstance(this)
                .getDrawable(getString(R.string.key_liveness_loading_icon));
        // Only a themed drawable gets the manual rotation; without one, the bar keeps its default
        // indeterminate look.
        if (drawable != null) {
            progressBar.setIndeterminateDrawable(drawable);
            progressBar.startAnimation(rotateAnimation);
        }

        // Posted before init starts, so it is queued behind onCreate on the main thread.
        runOnUiThread(new UiStartCallback(this));

        if (useNewFlow) {
            SessionConfig2 config2 = SessionFactory.createFromParams(pendingParams);
            // Dynamic parameters come from extraConfig in this flow; the config flow passes null.
            config2.dynamicParams = DynamicResultRunnable.build(appContext, pendingParams.extraConfig);
            LivenessDetector.getInstance().init(appContext, config2,
                    new InitSuccessCallback(this), new InitFailCallback(this),
                    pendingListener != null ? new InitProgressCallback(this) : null);
        } else {
            SessionConfig2 config2 = SessionFactory.createFromConfig(pendingConfig);
            config2.dynamicParams = DynamicResultRunnable.build(appContext, null);
            // Mode 5 with a result handler routes detector exit through ExitCallback, which holds
            // this activity.
            if (pendingConfig.mode == 5 && resultHandler != null) {
                LivenessDetector.getInstance().exitCallback = new ExitCallback(this);
            }
            LivenessDetector.getInstance().init(appContext, config2,
                    new LoadingCallbackA(this), new LoadingCallbackB(this), null);
        }

        // Each report first sets the static source, because buildEvent may read it.
        EventLogger.source = "liveness-sdk";
        EventReporter.report(EventLogger.Holder.INSTANCE.buildEvent("enter_loading_page", token, 4));
    }

    /**
     * Reports the quit-icon click, then shows a dialog whose two buttons are the only way to close
     * it.
     */
    public final void showQuitDialog(Context context, String tips) {
        EventLogger.source = "liveness-sdk";
        EventReporter.report(EventLogger.Holder.INSTANCE.buildEvent("click_quit_icon", token, 4));

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(tips)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.face_loadingpage_dialog_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                LoadingActivity activity = LoadingActivity.this;
                                EventLogger.source = "liveness-sdk";
                                EventLogger logger = EventLogger.Holder.INSTANCE;
                                EventReporter.report(logger.buildEvent("click_confirm_quit", activity.token, 4));
                                EventLogger.source = "liveness-sdk";
                                EventReporter.report(logger.buildEvent("cancel_loading:user_cancel", activity.token, 4));
                                if (useNewFlow) {
                                    // The params flow only cancels through the controller, with no
                                    // delta upload or result code here.
                                    LivenessController.Holder.INSTANCE.cancel(CancelReason.USER_CANCEL);
                                } else {
                                    LivenessManager manager = LivenessManager.Holder.INSTANCE;
                                    if (manager.context != null) {
                                        LaunchConfig config = manager.config;
                                        // The delta upload runs only when a server URL and a biz
                                        // token exist; otherwise the code goes straight to
                                        // notifying the cancel.
                                        if (config != null && config.serverUrl != null && manager.bizToken != null) {
                                            // Upload the delta without video to report the user cancellation
                                            try {
                                                // Loads the native libraries before calling
                                                // FaceDelta; if a library is already loaded, repeat
                                                // calls are ignored.
                                                System.loadLibrary("csgface");
                                                System.loadLibrary("finauthlivenessv5Ex");
                                                String encoded = CryptoUtil.encode(manager.context, manager.bizToken);
                                                String info = EventReporter.collectInfo();
                                                byte[] deltaWithoutVideo = FaceDelta.getDeltaWithoutVideo(
                                                        SdkConfig.isNewApi, info, encoded, "");
                                                // Mode 5 Base64-encodes the delta and sends it
                                                // through the registered delta callback; other modes
                                                // upload the raw bytes with DeltaUploader.
                                                if (manager.config.mode == 5) {
                                                    String encodedDelta = Base64.encodeToString(deltaWithoutVideo, Base64.DEFAULT);
                                                    DetectorCallback callback = GlobalHolder.holder.instance.deltaCallback;
                                                    if (callback != null) {
                                                        ((DetectorImpl) callback).uploadDelta(manager.bizToken, 2,
                                                                encodedDelta, new ProtocolCallback(manager));
                                                    }
                                                } else {
                                                    DeltaUploader.getInstance().upload(manager.context,
                                                            manager.config.serverUrl, manager.bizToken, 2,
                                                            deltaWithoutVideo, null);
                                                }
                                            } catch (Throwable ignored) {
                                            }
                                        }
                                    }
                                    // In the config flow, result 1011 "USER_CANCEL" is sent
                                    // whether or not the upload ran.
                                    manager.notifyResult(1011, "USER_CANCEL");
                                }
                                // Closes the page after cancelling; dismissing the dialog
                                // afterwards avoids leaving a showing window behind.
                                activity.finish();
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(getString(R.string.face_loadingpage_dialog_no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                // Declining only reports the event and closes the dialog; detector
                                // init keeps going.
                                EventLogger.source = "liveness-sdk";
                                EventReporter.report(EventLogger.Holder.INSTANCE.buildEvent(
                                        "click_cancel_quit", LoadingActivity.this.token, 4));
                                dialog.dismiss();
                            }
                        });
        quitDialog = builder.create();
        quitDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The back key never closes the page directly; it goes through the same quit confirmation
        // as the close icon.
        showQuitDialog(this, getString(R.string.face_loadingpage_dialog_tips));
    }

    @Override
    public void onClick(View v) {
        showQuitDialog(this, getString(R.string.face_loadingpage_dialog_tips));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static launch inputs so a later launch cannot pick up stale values or keep
        // this session's listener alive; a page recreated for a configuration change still reads
        // them.
        if (isChangingConfigurations()) {
            return;
        }
        pendingConfig = null;
        pendingParams = null;
        pendingListener = null;
    }

}
