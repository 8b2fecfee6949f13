/*
 * Runs one face-scan screen. It places the camera preview, a cover image and a color-flash view in
 * the fragment's containers and starts the native face service. Messages on uiControlHandler are
 * turned into tips, audio and dialogs. On completion the face image, evidence, videos and metadata
 * go into verifyContent, and getVerifyTask wraps them in a task whose pre-action serializes the
 * request. State is shared through FaceCaptureState, ScanResultHolder, ResponseBuffers, pageStatus
 * and the timing fields. onCreate must precede onViewAttach, which calls initToyger. Errors sent
 * with sendErrorCode reach onErrorCode as message 903 and end in sendResponseAndFinish.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.dtf.face.api.IDTFragment;
import com.dtf.face.api.IDTUICallBack;
import com.dtf.face.camera.CameraSurfaceView;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.config.ProtocolContent;
import com.dtf.face.log.MemoryService;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.model.BisBehavCommon;
import com.dtf.face.network.model.BisBehavLog;
import com.dtf.face.network.model.BisBehavTask;
import com.dtf.face.network.model.BisBehavToken;
import com.dtf.face.network.model.BisClientInfo;
import com.dtf.face.network.model.Blob;
import com.dtf.face.network.model.BlobElem;
import com.dtf.face.network.model.FaceInfo;
import com.dtf.face.network.model.Meta;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.face.network.model.RuntimeInfo;
import com.dtf.face.network.model.ValidateContent;
import com.dtf.face.network.model.ValidateData;
import com.dtf.face.utils.ClientConfigUtil;
import com.dtf.face.verify.DTFaceFacade;
import com.dtf.face.verify.R;
import com.dtf.toyger.base.HandlerThreadPool;
import com.dtf.toyger.base.ToygerBiometricInfo;
import com.dtf.toyger.base.algorithm.TGFaceAttr;
import com.dtf.toyger.base.face.ToygerFaceService;

import faceverify.ToygerInitTask;
import faceverify.ToygerReleaseTask;
import faceverify.FaceDataHolder;
import faceverify.VerifyCallback;
import faceverify.VerifyMetaHelper;
import faceverify.MediaItem;
import faceverify.VerifyContentBody;
import faceverify.BiometricHolder;
import faceverify.ChameleonInfo;
import faceverify.AudioManager2;
import faceverify.AudioDownloadTask;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements the ActivityPresenter lifecycle hooks. uiControlHandler is built in the constructor
 * without an explicit looper, so it binds to the looper of the thread that constructs the
 * presenter, and every message case below runs there.
 */
public class FaceVerifyPresenter implements ActivityPresenter {
    /**
     * pageStatus value set by the constructor, by cleanAndRetryFaceScan and when the cover fade of
     * message 923 ends. It marks a scan running in the foreground, and the timeout dialog uses its
     * normal title only in this state.
     */
    public static final int STATUS_INIT = 0;
    /**
     * Set in onCreate before the first preview. startPreview shows the cover image while
     * pageStatus holds this value or STATUS_STOP.
     */
    public static final int STATUS_PREVIEW_COVER = -1;
    /**
     * Set by onPause when capture must be avoided. cleanAndRetryFaceScan restarts the camera
     * preview only from this value.
     */
    public static final int STATUS_PAUSE = 1;
    /**
     * Set in onStop. While it holds, initToyger does nothing, onCameraSizeChanged skips the
     * rotation check and onResume ends the flow with Z1008.
     */
    public static final int STATUS_STOP = 2;
    /**
     * Separator placed between an error code and its tag by sendErrorCode and split on by
     * onErrorCode; both methods spell out the literal rather than use this constant.
     */
    private static final String CODE_SPLIT_SIGN = "~_~";
    /**
     * Tip code for the color-flash prompt, matched as a case in getPromptTitle.
     */
    private static final int TG_TIPS_DO_PHOTIUS = 100;
    public CameraSurfaceView mCameraSurfaceView;
    public ImageView mAvatarView;
    public View mPhotinusView;
    public FrameLayout mCameraContainer;
    public FrameLayout mPhotinusContianer;
    /**
     * Holds one of the STATUS_ values above; several methods compare it with the raw numbers 0, 1
     * and 2.
     */
    public int pageStatus;
    public Activity mActivity;
    /**
     * Replaced on each retryFaceScan call. Pausing through a dialog cancels its ticks, and
     * resuming calls tick again.
     */
    public CountdownTimer mCountDown;
    public IDTFragment.ICloseCallBack closeCallBack;
    /**
     * Reset when the native service reports init success; onFaceComplete logs the scan time
     * measured from it.
     */
    public long faceScanStartTime;
    /**
     * Base for the "total" cost in generateFaceDetectInfos and for the screen lifetime logged in
     * onDestroy. It is assigned only in the constructor.
     */
    public long activityStartTime;
    /**
     * Attempts after the first. cleanAndRetryFaceScan raises it, init success zeroes it, and
     * checkRetryCount compares it against the configured retry limit.
     */
    public int faceScanRetryCnt;
    /**
     * UI action last sent through message 914. -1 means none yet, so the first computed action
     * differs from it and is sent.
     */
    public int currentShowAction = -1;
    /**
     * Live type of the latest tip; a change closes the timing of the previous action in
     * showFaceTips. -1 means no tip has arrived yet, and addFaceDetectInfos skips its error log
     * for that value.
     */
    public int currentDetectAction = -1;
    /**
     * Display rotation captured on the first camera size change, -1 until then. A later, different
     * value ends the flow with Z1044.
     */
    public int rotation = -1;
    /**
     * Set by getActionTitle once any liveness status arrives. After that, status 0 no longer shows
     * the color-flash title and generateFaceDetectInfos stops recording action 0.
     */
    public boolean hasLivenessAction = false;
    public IDTFragment mBizFragment;
    /**
     * Upload items keyed by integer index, plus name-to-index pairs. Indexes 0, 1, 2 and 5 are
     * fixed slots that generateVerifyContent reads back; other items take the next number from
     * OssUploadManager.
     */
    public UploadContent verifyContent;
    /**
     * Written by soundPlay just before it posts audioRunnable, which reads the value when it runs.
     */
    private String audioFileName;
    /**
     * Receives the "faceArea" element from the fragment's eleRegion updates, after which the whole
     * map is merged into the capture state's algorithm config.
     */
    private Map<String, Object> algoParams;
    /**
     * Toggled by the fragment's elder-audio switch; spoken tips play only while it is true.
     */
    private boolean isAudioOpen;
    /**
     * Tip code whose sound was last requested, -1 at first; showFaceTips skips playback when the
     * same code repeats.
     */
    private int currentAudio;
    /**
     * Plays the clip named by audioFileName, loading it first if needed. A name without an id in
     * AudioManager2.audioIds is only loaded: from the bundled asset folder when it lists any
     * files, else from a cached mp3 that AudioManager2 also marks as cached, else by downloading
     * the URL the client config gives for that name. playSound is reached only on a run where the
     * id is already registered and its load has finished.
     */
    private final Runnable audioRunnable = new Runnable() {
        @Override
        public void run() {
            String targetName = audioFileName;
            AudioManager2.currentName = targetName;
            if (AudioManager2.soundPool == null) {
                AudioManager2.initSoundPool();
            }

            if (!AudioManager2.audioIds.containsKey(targetName)) {
                try {
                    Context appContext = FaceVerifyManager.getInstance().getAppContext();
                    // A non-empty asset listing means the clips ship inside the app, so nothing is
                    // looked up on disk or downloaded.
                    String[] assetsList = appContext.getAssets().list("dtf/audio/");
                    if (assetsList != null && assetsList.length > 0) {
                        AudioManager2.loadFromDir("dtf/audio/", targetName, false);
                    } else {
                        File cacheDir = appContext.getCacheDir();
                        File audioDir = new File(cacheDir, "dtf/face-audio/");
                        File audioFile = new File(audioDir.getAbsolutePath() + File.separator + targetName + ".mp3");
                        // Both the file and the cache mark must be present; a file without the
                        // mark falls through to a new download.
                        if (audioFile.exists() && AudioManager2.isCached(targetName)) {
                            AudioManager2.loadFromDir(audioDir.getAbsolutePath(), targetName, true);
                        } else {
                            // Starts empty so that a missing config or map still gives a map to
                            // query. No download starts when the name has no URL.
                            HashMap<String, String> audioUrlMap = new HashMap<>();
                            AndroidClientConfig clientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
                            if (clientConfig != null && clientConfig.suitable != null) {
                                audioUrlMap = clientConfig.suitable;
                            }

                            String audioUrl = audioUrlMap.get(targetName);
                            if (audioUrlMap.size() > 0 && !TextUtils.isEmpty(audioUrl)) {
                                ThreadManager.execute(new AudioDownloadTask(targetName, audioUrl));
                            }
                        }
                    }
                } catch (Throwable ex) {
                    // Errors from assets, files or the config are only recorded, so the tip stays
                    // silent and the handler thread keeps running.
                    RecordService.getInstance().recordException(ex);
                }
            } else if (AudioManager2.loadedIds.contains(AudioManager2.audioIds.get(targetName))) {
                AudioManager2.playSound(AudioManager2.audioIds.get(targetName));
            }

        }
    };
    /**
     * Start of the action being timed; addFaceDetectInfos restarts it on each action change.
     */
    private long actionStartTime;
    /**
     * Zero while the scan runs. Pause and back press stamp the current time; retryFaceScan and a
     * cancelled exit dialog put it back to zero. generateFaceDetectInfos uses the stamp, or the
     * current time when it is zero, as the end of "total".
     */
    private long actionEndTime;
    /**
     * Maps an action name to milliseconds and is serialized as "verifyCost". The "total" key marks
     * that the summary is done; generateFaceDetectInfos also uses this map as its lock.
     */
    private final Map<String, Long> faceDetectCostInfos;
    public final Handler uiControlHandler;
    /**
     * Work state that pauseFaceScanProcess saves on pausing and restores on resuming; null until
     * the first pause.
     */
    private FaceVerifyStep prevWorkState;

    /**
     * Handles OK on the timeout dialog. If onPause stopped the camera, the preview is started
     * again. Then the attempt counter advances, scan results reset, the native service learns the
     * new count and the fragment is told. Message 910 starts a fresh countdown, and the timing
     * state is cleared.
     */
    private void cleanAndRetryFaceScan() {
        // pageStatus 1 is set only when onPause stopped the camera, so only then is the preview
        // restarted. A failure to restart is logged, not raised.
        if (pageStatus == 1 && mCameraSurfaceView != null) {
            mCameraSurfaceView.requestCamera(new ResultCallback5<FaceVerifyCamera>() {
                @Override
                public void onResult(FaceVerifyCamera cameraHolder) {
                    if (cameraHolder != null && cameraHolder.getCamera() != null) {
                        try {
                            cameraHolder.getCamera().startPreview();
                        } catch (Throwable ex) {
                            RecordService.getInstance().recordEvent(4, "cameraException", "errMsg", RecordService.getStackTraceString(ex));
                        }
                    }
                }
            });
        }

        // Back to 0 so that the next timeout uses the normal timeout title rather than the
        // interruption title.
        pageStatus = 0;
        SgomInfoManager.updateToken();
        // The log shows the count before the increment, for example "user retry:0" on the first
        // retry.
        RecordService.getInstance().recordEvent(2, "faceScan", "status", "time out, user retry:" + faceScanRetryCnt);
        ++faceScanRetryCnt;
        ScanResultHolder.getInstance().reset();
        final FaceCaptureState manager = FaceCaptureState.getInstance();
        // Native state 107 receives the new count as text, for example "1" after the first retry;
        // failures from the service are ignored.
        final int count = faceScanRetryCnt;
        final ToygerFaceService faceService = manager.faceService;
        if (faceService != null) {
            try {
                manager.faceRetryCount = count;
                faceService.updateNativeState(107, String.valueOf(count));
            } catch (Exception e) {
            }
        }
        mBizFragment.onRetry(faceScanRetryCnt);
        // Message 910 makes the handler call retryFaceScan, which replaces mCountDown.
        this.uiControlHandler.sendEmptyMessage(910);
        currentDetectAction = -1;
        // Removing the "total" entry lets generateFaceDetectInfos summarize the new attempt.
        faceDetectCostInfos.clear();
    }

    /**
     * Uses the encrypted face image when encryption is on, otherwise the plain one. A missing
     * image reports Z6004 and a missing storage config reports Z1025. Both reports are only posted
     * to the handler, so onFaceComplete still goes on to onFaceVerify afterwards.
     */
    private void generateUploadContent(OSSConfig sslConfig) {
        FaceDataHolder holder = FaceCaptureState.getInstance().faceData;
        byte[] content;
        if (FaceVerifyManager.getInstance().isEncryptionEnabled()) {
            content = holder.encryptedImage;
        } else {
            content = holder.faceImage;
        }

        if (content == null) {
            sendErrorCode("Z6004");
        } else if (sslConfig == null) {
            RecordService.getInstance().recordEvent(4, "uploadFaceImage", "status", "false", "errMsg", "ossConfig is invalid");
            sendErrorCode("Z1025");
        } else {
            generateOSSContent(content, sslConfig);
        }
    }

    /**
     * Runs on the handler for message 903. "Z1005~_~detail" splits into code "Z1005" and message
     * "detail". Without the separator the whole string becomes the code and the message stays
     * empty; an empty code becomes Z1000. The cost summary is written as a failure and the
     * fragment is told verification ended before the result is sent.
     */
    private void onErrorCode(String bizErrCode) {
        String errCode = "";
        String errMsg;
        if (bizErrCode.contains("~_~")) {
            String[] codeStrings = bizErrCode.split("~_~");
            errCode = codeStrings[0];
            errMsg = codeStrings[1];
        } else {
            errMsg = errCode;
            errCode = bizErrCode;
        }

        if (TextUtils.isEmpty(errCode)) {
            errCode = "Z1000";
        }

        // Does nothing if a summary already exists for this attempt.
        generateFaceDetectInfos(false);
        mBizFragment.onVerifyEnd();
        boolean isDetectFaceCode = errCode.equals("3003");
        // In detect-face-only mode, code 3003 finishes at once and keeps its message. Other codes
        // try a dialog first and finish on OK. When showErrorMsgBox shows nothing, because the
        // code has no dialog or one is already open, the flow finishes at once with an empty
        // message.
        if (!(FaceVerifyManager.getInstance().isDetectFaceOnly() && isDetectFaceCode)) {
            final String finalCode = errCode;
            if (!showErrorMsgBox(errCode, new IDTUICallBack.MessageBoxCallBack() {
                @Override
                public void onOK() {
                    sendResponseAndFinish(finalCode, "");
                }

                @Override
                public void onCancel() {
                }
            })) {
                sendResponseAndFinish(errCode, "");
            }
        } else {
            sendResponseAndFinish(errCode, errMsg);
        }

    }

    /**
     * Handles message 902. The camera preview and countdown stop first, so no timeout dialog can
     * appear during upload. The camera view is removed in a later handler pass, and upload
     * building plus the request go through ThreadManager.runOnHandler.
     */
    private void onFaceComplete() {
        FaceVerifyManager.getInstance().setStage("faceLiveness");

        long costTime = System.currentTimeMillis() - faceScanStartTime;
        RecordService.getInstance().recordEvent(2, "faceScan", "status", "face completed", "scanCost", String.valueOf(costTime));
        stopPreview();
        if (mCountDown != null) {
            mCountDown.stop();
        }

        RecordService.getInstance().recordEvent(2, "uploadFaceImage", "status", "start upload face image");
        uiControlHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mCameraContainer.removeView(mCameraSurfaceView);
                } catch (Throwable ex) {
                    RecordService.getInstance().recordException(ex);
                }

            }
        });
        ThreadManager.runOnHandler(new Runnable() {
            @Override
            public void run() {
                OSSConfig config = FaceVerifyManager.getInstance().getOrLoadOssConfig();
                // Must come before onFaceVerify, because generateVerifyContent reads the fixed
                // slots this fills.
                generateUploadContent(config);
                onFaceVerify();
            }
        });
    }

    /**
     * Pausing cancels countdown ticks and moves the capture state to PAUSE, keeping the state it
     * left. Resuming restarts the ticks and moves back to that saved state.
     */
    private void pauseFaceScanProcess(boolean isPause) {
        // When the state is already PAUSE, only the ticks stop. Saving again would store PAUSE
        // itself, and a later resume would stay paused.
        if (isPause && FaceCaptureState.getInstance().workState == FaceVerifyStep.PAUSE) {
            if (mCountDown != null) {
                mCountDown.cancelTicks();
            }

        } else {
            if (isPause) {
                if (mCountDown != null) {
                    mCountDown.cancelTicks();
                }

                prevWorkState = FaceCaptureState.getInstance().transitionTo(FaceVerifyStep.PAUSE);
            } else {
                if (mCountDown != null) {
                    mCountDown.tick();
                }

                FaceCaptureState.getInstance().transitionTo(prevWorkState);
            }

        }
    }

    /**
     * 返回结果
     *
     * @param code error code
     */
    private void sendResponseAndFinish(String code, String errMsg) {
        // Keeps a primary image that is already stored, otherwise stores the JPEG of the last
        // frame. It then drops the raw frame and recycles the cached bitmap before handing the
        // code and message to FaceCaptureState and closing the activity.
        if (ResponseBuffers.getInstance().primaryBytes == null) {
            ResponseBuffers.getInstance().primaryBytes = ScanResultHolder.getInstance().toJpegBytes();
        }

        ScanResultHolder holder = ScanResultHolder.getInstance();
        holder.yuvData = null;
        // Recycling errors are ignored so that the result is still delivered.
        try {
            if (holder.cachedBitmap != null && !holder.cachedBitmap.isRecycled()) {
                holder.cachedBitmap.recycle();
            }

            holder.cachedBitmap = null;
        } catch (Throwable ex) {
        }

        RecordService.getInstance().recordEvent(2, "ToygerActivityClose", "errCode", code);
        FaceCaptureState.getInstance().finishWithResult(code, errMsg);
        mActivity.finish();
    }

    /**
     * 展示预览内容，主要是显示人脸预览
     */
    @SuppressWarnings("deprecation")
    private void showAvatar(boolean isShow, boolean blur) {
        // Does nothing when the cover is already visible, so an image set earlier stays. Otherwise
        // the last frame is decoded. With blur it is drawn at one sixth size into an ARGB_4444
        // bitmap (720x1280 becomes 120x213) and passed through adjustBitmap; without blur a copy
        // is shown. If decoding fails or memory runs out, the view becomes visible with its
        // previous content or white background.
        if (mAvatarView != null) {
            if (!isShow) {
                mAvatarView.setVisibility(View.GONE);
            } else {
                if (mAvatarView.getVisibility() == View.VISIBLE) {
                    return;
                }

                mAvatarView.setVisibility(View.VISIBLE);
                ScanResultHolder holder = ScanResultHolder.getInstance();
                Bitmap realAvatar = holder.decodeBitmap(holder.yuvData, holder.width, holder.height, holder.rotation, true);
                if (blur) {
                    Bitmap blurAvatar = null;
                    if (realAvatar != null) {
                        try {
                            blurAvatar = Bitmap.createBitmap((int) (realAvatar.getWidth() / 6.0F), (int) (realAvatar.getHeight() / 6.0F), Bitmap.Config.ARGB_4444);
                            Canvas canvas = new Canvas(blurAvatar);
                            // The canvas scale equals the one-sixth size above, so the whole frame
                            // fits into the small bitmap; the filter flag smooths the downscale.
                            canvas.scale(0.166666672F, 0.166666672F);
                            Paint paint = new Paint();
                            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
                            canvas.drawBitmap(realAvatar, 0.0F, 0.0F, paint);
                            blurAvatar = VerifyMetaHelper.adjustBitmap(blurAvatar, 1, true);
                        } catch (OutOfMemoryError ex) {
                        }
                    }

                    if (blurAvatar != null) {
                        mAvatarView.setImageBitmap(blurAvatar);
                    }
                } else if (realAvatar != null) {
                    mAvatarView.setImageBitmap(Bitmap.createBitmap(realAvatar));
                }

            }
        }
    }


    /**
     * Maps an engine tip code to the UI action sent to the native service; lastUIAction is the
     * live type from showFaceTips. Codes 0 and 12 keep the current action, 30 takes the live type,
     * and 25 to 29 give 7, or 8 when the live type is 8. Unlisted codes give 0. For example, code
     * 14 gives 2, which is sent 100 ms later.
     */
    private void updateUiShowAction(int code, int lastUIAction) {
        int newUIAction = 0;
        switch (code) {
            case 0:
                newUIAction = this.currentShowAction;
                break;

            case 11:
                newUIAction = 1;
                break;

            case 12:
                newUIAction = this.currentShowAction;
                break;

            case 14:
                newUIAction = 2;
                break;
            case 15:
                newUIAction = 3;
                break;
            case 17:
                newUIAction = 5;
                break;
            case 18:
                newUIAction = 6;
                break;

            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                newUIAction = 7;
                if (lastUIAction == 8) {
                    newUIAction = 8;
                }
                break;
            case 30:
                newUIAction = lastUIAction;
                break;
        }

        //如果当前显示的动作和上一次显示的动作相同，则不再显示
        if (this.currentShowAction == newUIAction) {
            return;
        }
        this.currentShowAction = newUIAction;
        // Only the latest change within the 100 ms delay reaches the handler; action 0 goes out
        // without delay.
        uiControlHandler.removeMessages(914);

        Message msg1 = Message.obtain(uiControlHandler);
        msg1.what = 914;
        msg1.arg1 = this.currentShowAction;
        uiControlHandler.sendMessageDelayed(msg1, msg1.arg1 == 0 ? 0 : 100);

    }


    /**
     * Closes the timing of the action in currentDetectAction and starts timing the next one. A
     * known action logs and stores the time since actionStartTime. An action the helper names
     * "null" is logged as a code error unless it is -1, the value before any tip.
     */
    public void addFaceDetectInfos(boolean isSuccess) {
        String action = VerifyMetaHelper.getActionName(currentDetectAction);
        if ("null".equals(action)) {
            if (-1 != currentDetectAction) {
                RecordService.getInstance().recordEvent(3, "costActionCodeErr", "currentActionCode", String.valueOf(currentDetectAction));
            }
        } else {
            long costTime = System.currentTimeMillis() - actionStartTime;
            RecordService.getInstance().recordEvent(2, "actionEnd", "name", action, "cost", String.valueOf(costTime), "type", isSuccess ? "success" : "fail");
            // A repeated action overwrites its earlier time.
            faceDetectCostInfos.put(action, costTime);
        }

        // Restarted even when nothing was stored, so the next action is timed from this call.
        actionStartTime = System.currentTimeMillis();
    }

    /**
     * Returns false once the scan is complete or the limit is reached, and true when another
     * attempt is allowed. The limit is the configured retry count, or 4 without config. With a
     * limit of 3 and three retries done, the timeout task is removed and the too-many-retries
     * dialog appears; its OK reports Z1006. A configured 0 or less fails the first check.
     */
    public boolean checkRetryCount() {
        FaceVerifyStep currentState = FaceCaptureState.getInstance().workState;
        if (FaceVerifyStep.FACE_COMPLETED == currentState) {
            return false;
        }

        AndroidClientConfig clientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
        int faceRetry = 4;
        if (clientConfig != null && clientConfig.getColl() != null) {
            faceRetry = clientConfig.getColl().retry;
        }

        if (faceScanRetryCnt >= faceRetry) {
            FaceCaptureState manager = FaceCaptureState.getInstance();
            manager.removeTask(manager.timeoutTask);
            MemoryService.getInstance().trigger("Z1006");
            showMessageBox(MultiLanManager.getFaceString(this.mActivity, "dialogTooManyRetriesTitle", R.string.dtf_message_box_title_retry_face_scan_time_out),
                    MultiLanManager.getFaceString(this.mActivity, "dialogTooManyRetriesMsg", R.string.dtf_message_box_message_retry_face_scan_time_out),
                    MultiLanManager.getFaceString(this.mActivity, "dialogTooManyRetriesConfirm", R.string.dtf_message_box_message_btn_retry_ok_time_out), null, "Z1006", new IDTUICallBack.MessageBoxCallBack() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onOK() {
                            RecordService.getInstance().recordEvent(2, "faceScan", "status", "time out, not success");
                            sendErrorCode("Z1006");
                        }
                    });
            return false;
        }

        return true;
    }

    /**
     * Adds each non-null chameleon image under the next sequence number, named by the file name at
     * the same position; nothing is added when the config is null. fileNames needs at least as
     * many entries as images.
     */
    public void generateChameleonOSSContent(OSSConfig sslConfig) {
        final ChameleonInfo chameleonInfo = FaceCaptureState.getInstance().chameleonInfo;
        if (chameleonInfo != null) {
            List<byte[]> chameleonImages = chameleonInfo.images;
            for (int i = 0; i < chameleonImages.size(); i++) {
                byte[] bytes = chameleonImages.get(i);
                if (bytes != null && sslConfig != null) {
                    verifyContent.addItem(OssUploadManager.getInstance().nextSequence(), sslConfig.BucketName, chameleonInfo.fileNames.get(i), bytes, sslConfig, false);
                }
            }
        }

    }

    /**
     * Builds the cost summary once per attempt. For example, an activity start of 1000 and an end
     * stamp of 9000 store a total of 8000. The current action gets the same 8000 if it has no
     * entry yet. Action 0 is skipped once a liveness action has been seen. The JSON form goes into
     * ResponseBuffers.properties as "verifyCost".
     */
    public void generateFaceDetectInfos(boolean isSuccess) {
        Map<String, String> map = new HashMap();
        synchronized (faceDetectCostInfos) {
            if (faceDetectCostInfos.containsKey("total")) {
                return;
            }

            // An end stamp of zero means the scan was still running, so the summary ends now; a
            // stamp from a pause or back press is kept.
            if (0L == actionEndTime) {
                actionEndTime = System.currentTimeMillis();
            }

            long costTime = actionEndTime - activityStartTime;
            faceDetectCostInfos.put("total", costTime);
            String action = VerifyMetaHelper.getActionName(currentDetectAction);
            if (currentDetectAction != 0 || !hasLivenessAction) {
                if (!faceDetectCostInfos.containsKey(action)) {
                    faceDetectCostInfos.put(action, costTime);
                }

                RecordService.getInstance().recordEvent(2, "actionEnd", "name", action, "cost", String.valueOf(costTime), "type", isSuccess ? "success" : "fail");
            }

            String costResult = JSON.toJSONString(faceDetectCostInfos);
            map.put("verifyCost", costResult);
            RecordService.getInstance().recordEvent(2, "actionCost", "cost", costResult);
        }

        // Done outside the lock, which guards only the summary map.
        if (ResponseBuffers.getInstance().properties == null) {
            ResponseBuffers.getInstance().properties = new HashMap();
        }

        ResponseBuffers.getInstance().properties.putAll(map);
    }

    /**
     * Adds upload items to verifyContent, and name-to-index pairs that generateVerifyContent
     * resolves into paths. Fixed slots are 0 for the face image, 5 for the main verify video, 2
     * for the color video and 1 for the color metadata. Everything else takes
     * OssUploadManager.nextSequence(). biometricHolder is read afresh before each section.
     */
    public void generateOSSContent(byte[] snappyData, OSSConfig ossConfig) {
        SecurityDeviceBridge.callLp(-291334075, null);
        FaceDataHolder holder = FaceCaptureState.getInstance().faceData;
        // The face image is uploaded only in storage mode; otherwise slot 0 stays empty and the
        // snappy key read later is whatever that empty slot yields.
        if (snappyData != null && FaceVerifyManager.getInstance().useOss()) {
            verifyContent.addItem(0, ossConfig.BucketName, ossConfig.FileNamePrefix + "_0.jpeg", snappyData, ossConfig, false);
        }

        List<MediaItem> evidences = null;
        BiometricHolder biometricHolder = FaceCaptureState.getInstance().biometricHolder;
        if (biometricHolder != null) {
            evidences = biometricHolder.getEvidences();
        }

        // Meta info is taken from the biometric extras so the evidence loop can substitute
        // uploaded names into it before it is uploaded itself.
        String metaInfo = "";
        biometricHolder = FaceCaptureState.getInstance().biometricHolder;
        if (biometricHolder != null) {
            ToygerBiometricInfo info = biometricHolder.biometricInfo;
            if (info != null && info.extras != null && info.extras.containsKey("verifyMetaInfo")) {
                metaInfo = info.extras.get("verifyMetaInfo");
            }
        }

        String temp;
        String id;
        int index;
        Iterator<MediaItem> iterator;
        if (evidences != null && evidences.size() > 0) {
            iterator = evidences.iterator();

            while (iterator.hasNext()) {
                MediaItem evidence = iterator.next();
                index = OssUploadManager.getInstance().nextSequence();
                temp = evidence.isEvidence ? "evidence_" : "";
                // The file name drops "multipic_" and adds "evidence_" for evidence items; for
                // example, "multipic_a" with isEvidence gives "evidence_a" as the name part.
                id = CommonUtils2.generateFileName(ossConfig.FileNamePrefix, temp + evidence.name.replace("multipic_", ""), "jpeg");
                verifyContent.addItem(index, ossConfig.BucketName, id, evidence.data, ossConfig, false);
                verifyContent.addPair(evidence.name, index);
                // Each evidence uuid in the meta info is replaced by the text stored for that
                // evidence's index, so the uploaded JSON points at the uploaded files.
                if (!TextUtils.isEmpty(metaInfo) && evidence.extras != null && evidence.extras.get("uuid") != null) {
                    metaInfo = metaInfo.replaceAll(evidence.extras.get("uuid"), verifyContent.findTextById(index));
                }
            }
        }

        // Uploaded after the loop so that it carries every substitution.
        if (!TextUtils.isEmpty(metaInfo)) {
            index = OssUploadManager.getInstance().nextSequence();
            id = CommonUtils2.generateFileName(ossConfig.FileNamePrefix, "verifyMetaInfo", "json");
            verifyContent.addItem(index, ossConfig.BucketName, id, metaInfo.getBytes(), ossConfig, false);
            verifyContent.addPair("verifyMetaInfo", index);
        }

        String verifyVideo = holder.videoPath;
        byte[] videoData;
        if (!TextUtils.isEmpty(verifyVideo)) {
            videoData = CommonUtils2.readFileBytes(verifyVideo);
            // Files of two bytes or fewer are treated as invalid. Bytes 80 and 75 are ASCII "PK",
            // the start of a ZIP archive, so such files get a zip extension and others get mp4.
            if (videoData != null && videoData.length > 2) {
                temp = "mp4";
                if (videoData[0] == 80 && videoData[1] == 75) {
                    temp = "zip";
                }

                // The main video always takes slot 5, which the custom flow reads back as its
                // video key.
                verifyContent.addItem(5, ossConfig.BucketName, CommonUtils2.generateFileName(ossConfig.FileNamePrefix, "verifyvideo", temp), videoData, ossConfig, true);
            } else {
                RecordService.getInstance().recordEvent(4, "uploadFaceVideo", "status", "false", "errMsg", "evidence is invalid");
            }
        }

        List<MediaItem> biometrics = null;
        biometricHolder = FaceCaptureState.getInstance().biometricHolder;
        if (biometricHolder != null) {
            biometrics = biometricHolder.biometrics;
        }

        String fileId;
        int verifyVideoFileIndex;
        if (biometrics != null) {
            iterator = biometrics.iterator();

            while (iterator.hasNext()) {
                MediaItem biometric = iterator.next();
                // A biometric that is the main video is not read again; its alternative name, or
                // else its name, is paired with slot 5.
                if (TextUtils.equals(verifyVideo, biometric.filePath)) {
                    if (!TextUtils.isEmpty(biometric.altName)) {
                        verifyContent.addPair(biometric.altName, 5);
                    } else {
                        verifyContent.addPair(biometric.name, 5);
                    }
                } else if (biometric.uploadable) {
                    videoData = CommonUtils2.readFileBytes(biometric.filePath);
                    if (videoData != null && videoData.length > 2) {
                        fileId = "mp4";
                        if (videoData[0] == 80 && videoData[1] == 75) {
                            fileId = "zip";
                        }

                        verifyVideoFileIndex = OssUploadManager.getInstance().nextSequence();
                        // The color video is pinned to slot 2 and called "colorvideo" in the file
                        // name. generateVerifyContent reads slot 2 when the color flash is
                        // enabled.
                        if ("photinusVideoFileId".equals(biometric.name)) {
                            verifyVideoFileIndex = 2;
                        }

                        verifyContent.addItem(verifyVideoFileIndex, ossConfig.BucketName, CommonUtils2.generateFileName(ossConfig.FileNamePrefix, biometric.name.replace("multipic_", "").replace("photinusVideoFileId", "colorvideo"), fileId), videoData, ossConfig, false);
                        verifyContent.addPair(biometric.name, verifyVideoFileIndex);
                    }
                } else {
                    // Covers non-uploadable items; an uploadable file that is too short is skipped
                    // without a log.
                    RecordService.getInstance().recordEvent(4, "uploadFaceVideo", "status", "false", "errMsg", biometric.name + " is invalid");
                }
            }
        }

        List<MediaItem> configsExtra = null;
        biometricHolder = FaceCaptureState.getInstance().biometricHolder;
        if (biometricHolder != null) {
            configsExtra = biometricHolder.getConfigExtras();
        }

        if (configsExtra != null) {
            iterator = configsExtra.iterator();

            while (iterator.hasNext()) {
                MediaItem configExtra = iterator.next();
                videoData = CommonUtils2.readFileBytes(configExtra.filePath);
                if (videoData != null && videoData.length > 2) {
                    index = OssUploadManager.getInstance().nextSequence();
                    // The color metadata is pinned to slot 1 and called "colorinfo" in the file
                    // name.
                    if ("photinusMetadataFileId".equals(configExtra.name)) {
                        index = 1;
                    }

                    verifyContent.addItem(index, ossConfig.BucketName, CommonUtils2.generateFileName(ossConfig.FileNamePrefix, configExtra.name.replace("photinusMetadataFileId", "colorinfo"), "json"), videoData, ossConfig, false);
                    verifyContent.addPair(configExtra.name, index);
                }
            }
        }

        // In one-shot mode, chameleon images use their own storage config; without one they are
        // skipped and the gap is logged.
        if (FaceVerifyManager.getInstance().isOneShot()) {
            OSSConfig dtConfig = FaceVerifyManager.getInstance().getDtOssConfig();
            if (dtConfig != null) {
                this.generateChameleonOSSContent(dtConfig);
            } else {
                RecordService.getInstance().recordEvent(4, "Chameleon", "errMsg", "ossConfig is null");
            }
        }

    }


    /**
     * Gathers request fields from the captured face data and the upload slots, and copies the
     * captured bytes into ResponseBuffers for the final result. It must run after
     * generateOSSContent, since the keys come from verifyContent.
     */
    public OcrRequestParams generateVerifyContent() {
        SecurityDeviceBridge.callLp(-354339754, null);
        FaceDataHolder holder = FaceCaptureState.getInstance().faceData;
        String platFormConfigKey = FaceVerifyManager.getInstance().getPlatformConfigKey();
        TGFaceAttr faceAttr = holder.faceAttr;
        RecordService.getInstance().recordEvent(2, "startNetVerify", "status", "start net verify");
        // The video key and MD5 are filled only for a custom flow with video; otherwise both stay
        // empty strings.
        boolean isCustomFlow = FaceCaptureState.getInstance().hasVideo && FaceVerifyManager.getInstance().isCustomFlow();
        String verifyVideo = "";
        String ccsMd5 = "";
        String verifyVideoKey;
        if (isCustomFlow) {
            if (!TextUtils.isEmpty(holder.videoPath)) {
                ccsMd5 = CommonUtils2.fileMd5(holder.videoPath);
                verifyVideoKey = verifyContent.findTextById(5);
                verifyVideo = verifyVideoKey;
                RecordService.getInstance().recordEvent(2, "makeVideo", "status", "true");
            } else {
                RecordService.getInstance().recordEvent(4, "makeVideo", "status", "false");
            }
        }

        OSSConfig config = FaceVerifyManager.getInstance().getOrLoadOssConfig();
        // Paths take the form "/bucket/name": bucket "b" and stored text "c.json" give
        // "/b/c.json". Without config the prefix is just "/".
        String bucketPrefix = "/";
        if (config != null) {
            bucketPrefix = "/" + config.BucketName + "/";
        }

        String snappyKey = verifyContent.findTextById(0);
        String coloriedKey = null;
        String coloriedFile = null;
        if (FaceCaptureState.getInstance().photinusEnabled) {
            coloriedKey = verifyContent.findTextById(1);
            // Blank keys stay unprefixed, so an empty slot does not become a bare bucket path.
            if (!StringUtils2.isBlank(coloriedKey)) {
                coloriedKey = bucketPrefix + coloriedKey;
            }

            coloriedFile = verifyContent.findTextById(2);
            if (!StringUtils2.isBlank(coloriedFile)) {
                coloriedFile = bucketPrefix + coloriedFile;
            }
        }

        OCRInfo ocrInfo = holder.ocrInfo;
        List<Pair<String, String>> evidencePairList = new ArrayList<>();
        List<Pair<String, Integer>> evidenceList = this.verifyContent.getPairs();
        // Each pair becomes (name, "/bucket/" plus the text stored for its index); the list stays
        // empty when config is null.
        if (config != null && evidenceList != null && evidenceList.size() > 0) {

            for (Pair<String, Integer> videoPairKey : evidenceList) {
                evidencePairList.add(new Pair<>(videoPairKey.first, "/" + config.BucketName + "/" + verifyContent.findTextById(videoPairKey.second)));
            }
        }

        OcrRequestParams params = new OcrRequestParams();
        params.setPlatformConfigKey(platFormConfigKey);
        params.setContext(FaceVerifyManager.getInstance().getAppContext());
        params.setPublicKey(CommonUtils2.readAssetAsString(FaceVerifyManager.getInstance().getAppContext(), "bid-log-key-public.key"));
        params.setMetaInfo(FaceVerifyManager.getInstance().getMetaInfoJson());
        params.setFaceDetail(holder.faceDetail);
        params.setProtocolContent(FaceVerifyManager.getInstance().getProtocolContent());
        params.setVerifyVideo(verifyVideo);
        params.setVerifyVideoMd5(ccsMd5);
        params.setSnappyKey(snappyKey);
        params.setColorImageKey(coloriedKey);
        params.setColorVideoKey(coloriedFile);
        params.setFaceImage(holder.faceImage);
        params.setOcrInfo(ocrInfo);
        params.setSecondaryBytes(holder.secondaryBytes);
        params.setSupplementData(holder.supplementData);
        params.setSupplementInfo(holder.supplementInfo);
        params.setSupplementExtra(holder.supplementExtra);
        params.setRetryCount(faceScanRetryCnt);
        params.setEvidenceList(evidencePairList);
        ChameleonInfo chameleonInfo = FaceCaptureState.getInstance().chameleonInfo;
        if (chameleonInfo != null) {
            params.setChameleon(chameleonInfo.data);
            // Created when missing so the JSON string can always be produced.
            if (chameleonInfo.extraInfo == null) {
                chameleonInfo.extraInfo = new JSONObject();
            }
            params.setChameleonInfoJson(chameleonInfo.extraInfo.toJSONString());
        }
        FaceInfo faceInfo = holder.faceInfo;
        if (faceInfo != null && faceInfo.rect != null) {
            params.setFaceRect(faceInfo.rect);
        }
        if (faceAttr != null) {
            params.setFaceRegion(faceAttr.faceRegion);
            params.setConfidence(faceAttr.confidence);
            params.setQuality(faceAttr.quality);
        }


        ResponseBuffers.getInstance().label = holder.videoPath;
        ResponseBuffers.getInstance().tertiaryBytes = holder.faceImage;
        ResponseBuffers.getInstance().secondaryBytes = holder.secondaryBytes;
        ResponseBuffers.getInstance().extraBytes = holder.extraBytes;
        // Overwritten here with a fresh JPEG, whereas sendResponseAndFinish fills it only while it
        // is still null.
        ResponseBuffers.getInstance().primaryBytes = ScanResultHolder.getInstance().toJpegBytes();
        ResponseBuffers.getInstance().byteChunks = holder.byteChunks;


        Map<String, String> properties = holder.properties;
        if (properties != null) {
            if (ResponseBuffers.getInstance().properties == null) {
                ResponseBuffers.getInstance().properties = new HashMap();
            }

            ResponseBuffers.getInstance().properties.putAll(properties);
        }

        return params;
    }


    /**
     * Picks the action title, and quality codes 20 to 23 win over the status. Status 0 shows the
     * color-flash tip before any liveness action, and afterwards the blink title unless the code
     * is 0. Statuses 1, 2, 3 and 6 have titles; 7 and 8 have none. With no match, the lookup gets
     * an empty key and -1.
     */
    public String getActionTitle(int nendTips, int status) {
        String key = "";
        int titleResId = -1;
        switch (nendTips) {
            case 20:
            case 21:
            case 22:
            case 23:
                key = "qualityTitle";
                titleResId = R.string.dtf_static_message_quality_tips;
                break;
        }
        // The status is checked only when no quality title was chosen, so a quality tip never sets
        // hasLivenessAction.
        if (titleResId == -1) {
            switch (status) {
                case 0:
                    if (!hasLivenessAction) {
                        key = "photinusCommTips";
                        titleResId = R.string.dtf_face_photinus_comm_tips_text;
                    } else if (nendTips != 0) {
                        key = "faceTitleBlink";
                        titleResId = R.string.dtf_face_comm_tips_text;
                    }
                    break;
                case 1:
                    hasLivenessAction = true;
                    key = "faceTitleBlink";
                    titleResId = R.string.dtf_face_comm_tips_text;
                    break;
                case 2:
                    hasLivenessAction = true;
                    key = "leftYawLiveness";
                    titleResId = R.string.dtf_static_message_left_yaw_liveness;
                    break;
                case 3:
                    hasLivenessAction = true;
                    key = "rightYawLiveness";
                    titleResId = R.string.dtf_static_message_right_yaw_liveness;
                    break;
                case 6:
                    hasLivenessAction = true;
                    key = "photinusCommTips";
                    titleResId = R.string.dtf_face_photinus_comm_tips_text;
                    break;
                case 7:
                case 8:
                    hasLivenessAction = true;
                    break;

            }
        }
        return MultiLanManager.getFaceString(mActivity, key, titleResId);
    }

    /**
     * Builds the close callback shared by the close button and back press. Closing tells the
     * native service (state 109) and opens the exit dialog. OK reports Z1008; Cancel zeroes
     * actionEndTime so timing resumes. When the dialog appears, the failed scan is logged and the
     * scan results and face service are reset.
     */
    public IDTFragment.ICloseCallBack getCloseCallBack() {
        return new IDTFragment.ICloseCallBack() {
            @Override
            public void onBack() {
            }

            @Override
            public void onClose() {
                ToygerFaceService service = FaceCaptureState.getInstance().faceService;
                if (service != null) {
                    service.updateNativeState(109, "");
                }

                MemoryService.getInstance().trigger("Z1008");
                if (showMessageBox(MultiLanManager.getFaceString(mActivity, "dialogExitTitle", R.string.dtf_message_box_title_exit_tip), MultiLanManager.getFaceString(mActivity, "dialogExitMsg", R.string.dtf_message_box_message_exit_tip), MultiLanManager.getFaceString(mActivity, "dialogExitConfirm", R.string.dtf_message_box_btn_ok_tip), MultiLanManager.getFaceString(mActivity, "dialogExitCancel", R.string.dtf_message_box_btn_cancel_tip), "Z1008", new IDTUICallBack.MessageBoxCallBack() {
                    @Override
                    public void onCancel() {
                        actionEndTime = 0L;
                    }

                    @Override
                    public void onOK() {
                        RecordService.getInstance().recordEvent(2, "userBack", "type", "pressCloseButton");
                        sendErrorCode("Z1008");
                    }
                })) {
                    RecordService.getInstance().recordEvent(2, "faceScanFailed", "errType", "back", "msg", ScanResultHolder.getInstance().describeFaces());
                    ScanResultHolder.getInstance().reset();
                    ToygerFaceService faceService = FaceCaptureState.getInstance().faceService;
                    if (faceService != null) {
                        try {
                            faceService.reset();
                        } catch (Exception e) {
                        }
                    }

                }
            }
        };
    }

    /**
     * Maps an engine tip code to a localized prompt. Several codes share text: 5, 6 and 20 give
     * the pitch prompt, 12 and 18 the stackTime prompt, 21 and 23 occlusion, and 100 the
     * color-flash prompt. Unlisted codes get an empty key and -1.
     */
    public String getPromptTitle(int errorCode, Bundle bundle) {
        String key = "";
        int titleResId = -1;
        switch (errorCode) {
            case 1:
                key = "faceNotFound";
                titleResId = R.string.dtf_no_face;
                break;
            case 2:
                key = "faceTooFar";
                titleResId = R.string.dtf_distance_too_far;
                break;
            case 3:
                key = "faceTooClose";
                titleResId = R.string.dtf_distance_too_close;
                break;
            case 4:
                key = "faceNotIn";
                titleResId = R.string.dtf_face_not_in_center;
                break;
            case 5:
            case 6:
            case 20:
                key = "badPitch";
                titleResId = R.string.dtf_bad_pitch;
                break;
            case 7:
                key = "faceIsMoving";
                titleResId = R.string.dtf_is_moving;
                break;
            case 8:
                key = "faceBrightless";
                titleResId = R.string.dtf_bad_brightness;
                break;
            case 9:
                key = "faceBadQuality";
                titleResId = R.string.dtf_bad_quality;
                break;
            case 10:
                key = "eyesOnScreen";
                titleResId = R.string.dtf_bad_eye_openness;
                break;
            case 11:
                key = "blink";
                titleResId = R.string.dtf_blink_openness;
                break;
            case TG_TIPS_DO_PHOTIUS:
                key = "doPhotinus";
                titleResId = R.string.dtf_topText_do_photinus;
                break;
            case 14:
                key = "leftYaw";
                titleResId = R.string.dtf_left_yaw_guide;
                break;
            case 15:
                key = "rightYaw";
                titleResId = R.string.dtf_right_yaw_guide;
                break;
            case 12:
            case 18:
                key = "stackTime";
                titleResId = R.string.dtf_stack_time;
                break;
            case 19:
                key = "faceTooMore";
                titleResId = R.string.dtf_face_too_more;
                break;
            case 22:
                key = "hasHat";
                titleResId = R.string.dtf_has_hat;
                break;
            case 21:
            case 23:
                key = "faceOcclusion";
                titleResId = R.string.dtf_has_occlusion;
                break;
            case 25:
                key = "targetTooFar";
                titleResId = R.string.dtf_target_too_far;
                break;
            case 26:
                key = "targetTooClose";
                titleResId = R.string.dtf_target_too_close;
                break;
            case 27:
                key = "calibrateTooFar";
                titleResId = R.string.dtf_calibrate_too_far;
                break;
            case 28:
                key = "calibrateTooClose";
                titleResId = R.string.dtf_calibrate_too_close;
                break;

            case 29:
                key = "nearFarCollect";
                titleResId = R.string.dtf_nearfar_collect;
                break;

            case 30:
                key = "faceNotInPosition";
                titleResId = R.string.dtf_face_not_in_position;
                break;

        }
        return MultiLanManager.getFaceString(mActivity, key, titleResId);
    }

    /**
     * Handles failed uploads. A failed item whose text contains "chameleon" drops the chameleon
     * data and blanks that field in its extra info. Then each evidence pair whose path contains
     * any failed item's text is removed; a failure "x.jpeg" removes ("multipic_x", "/b/x.jpeg").
     * The base handling decides the returned value.
     */
    public ValidateCallback getValidateCallback() {
        return new VerifyCallbackAdapter() {
            //这里是去掉变色龙的日志数据
            @Override
            public boolean onContentUploadFailed(VerifyTask task, List<Pair<Integer, String>> uploadFailedList) {
                ChameleonInfo chameleonInfo = FaceCaptureState.getInstance().chameleonInfo;
                if (chameleonInfo != null && task != null) {
                    Map<String, Object> taskParams = task.getVerifyParams();
                    OcrRequestParams failedParams = (OcrRequestParams) taskParams.get("validateParams");
                    if (failedParams != null && uploadFailedList != null) {
                        for (Pair<Integer, String> failedItem : uploadFailedList) {
                            if (failedItem != null) {
                                Object second = failedItem.second;
                                if (second != null && ((String) second).contains("chameleon")) {
                                    failedParams.setChameleon(null);
                                    JSONObject extraInfo = chameleonInfo.extraInfo;
                                    if (extraInfo != null) {
                                        extraInfo.put("chameleon", "");
                                    }
                                    if (chameleonInfo.extraInfo == null) {
                                        chameleonInfo.extraInfo = new JSONObject();
                                    }
                                    failedParams.setChameleonInfoJson(chameleonInfo.extraInfo.toJSONString());
                                    // One match is enough, since the chameleon data is removed as
                                    // a whole.
                                    break;
                                }
                            }
                        }
                    }
                }

                OcrRequestParams contentParams = (OcrRequestParams) task.getVerifyParams().get("validateParams");

                List<Pair<String, String>> uploadEvidenceList = contentParams.getEvidenceList();
                for (Pair<Integer, String> uploadFailedItemInfo : uploadFailedList) {
                    // Matches are collected first and removed afterwards, because removing inside
                    // the index loop would skip the element after each removal.
                    ArrayList<Pair<String, String>> willRemoveList = new ArrayList<>();
                    for (int i = 0; i < uploadEvidenceList.size(); i++) {
                        if (uploadEvidenceList.get(i).second.contains(uploadFailedItemInfo.second)) willRemoveList.add(uploadEvidenceList.get(i));
                    }
                    for (Pair<String, String> removeItem : willRemoveList) uploadEvidenceList.remove(removeItem);
                }
                contentParams.setEvidenceList(uploadEvidenceList);


                return super.onContentUploadFailed(task, uploadFailedList);
            }

            @Override
            public void sendErrorCode(String errMsg, String data) {
                // Routes the callback's error reports into the presenter's two-argument
                // sendErrorCode, which posts message 903.
                FaceVerifyPresenter.this.sendErrorCode(errMsg, data);
            }
        };
    }

    /**
     * Builds the verify task. Inside this method verifyContent names the request params, while
     * this.verifyContent is the upload collection the task carries. A pending task gets no
     * validate callback. A non-empty config id from SgomInfoManager is added to the meta info as
     * "zconfigId"; parse errors leave the meta info unchanged.
     */
    public VerifyTask getVerifyTask(boolean isPending) {
        final OcrRequestParams verifyContent = this.generateVerifyContent();
        ValidateCallback callback = null;
        if (!isPending) {
            callback = this.getValidateCallback();
        }

        HashMap<String, Object> params = new HashMap<>();
        final Map<String, Object> returnRef = params;
        String configId = SgomInfoManager.updateSgomInfo(-1910231429, (Object[]) null);
        if (!TextUtils.isEmpty(configId)) {
            try {
                JSONObject meta = JSON.parseObject(verifyContent.getMetaInfo());
                meta.put("zconfigId", configId);
                verifyContent.setMetaInfo(meta.toJSONString());
            } catch (Exception e) {
            }
        }


        params.put("validateParams", verifyContent);
        params.put("ossErrorRetry", false);
        if (callback != null) {
            params.put("zimValidateCallback", callback);
        }

        long startTime = System.currentTimeMillis();
        // The callback receives the request, this start time and the shared params map.
        VerifyCallback toygerCallback = new VerifyCallback(verifyContent, startTime, params);
        params.put("callback", toygerCallback);
        this.verifyContent.setValidateParams(verifyContent);
        VerifyTask task = new VerifyTask();
        task.setUploadContent(this.verifyContent);
        task.setParams(params);
        // The pre-action reads validateParams through returnRef when the task runs it, not when
        // the task is built. Storage mode builds a blob plus meta document from scratch. The other
        // mode rewrites the content bytes the params already hold.
        task.setPreAction(new Runnable() {
            @Override
            public void run() {
                if (FaceVerifyManager.getInstance().useOss()) {
                    OcrRequestParams verifyParams = (OcrRequestParams) returnRef.get("validateParams");
                    String snappy = verifyParams.getSnappyContent();
                    List<String> faceVideoId = verifyParams.getVoiceAudioFileIds();
                    List<String> cceFile = verifyParams.getScreenVideoFileIds();
                    // One face element at index 0 carries the snappy content; the face rect is
                    // copied only when present.
                    FaceInfo faceInfo = new FaceInfo();
                    faceInfo.confidence = verifyParams.getConfidence();
                    if (verifyParams.getFaceRect() != null) {
                        faceInfo.rect = verifyParams.getFaceRect();
                    }

                    faceInfo.feaVersion = "1.0";
                    BlobElem faceImage = new BlobElem();
                    faceImage.subType = "Pano";
                    faceImage.idx = 0;
                    faceImage.version = "1.0";
                    faceImage.type = "face";
                    ArrayList<FaceInfo> faceInfoList = new ArrayList<>();
                    faceImage.faceInfos = faceInfoList;
                    faceInfoList.add(faceInfo);
                    faceImage.content = snappy;
                    Blob blob = new Blob();
                    blob.blobVersion = "";
                    blob.blobElem = new BlobElem[1];
                    blob.blobElem[0] = faceImage;
                    Meta meta = new Meta();
                    meta.serialize = 1;
                    meta.type = "zface";
                    // Quality goes under the meta score. Voice audio and screen video ids are
                    // added to collectInfo only when present.
                    HashMap<String, Object> qualityMap = new HashMap<>();
                    meta.score = qualityMap;
                    qualityMap.put("quality", verifyParams.getQuality());
                    meta.collectInfo = new HashMap();
                    VerifyMetaHelper.fillMetaExtras(meta, verifyParams);
                    if (faceVideoId != null) {
                        meta.collectInfo.put("voiceAudioFileIds", faceVideoId);
                    }

                    if (cceFile != null) {
                        meta.collectInfo.put("screenVideoFileIds", cceFile);
                    }

                    if (FaceVerifyManager.getInstance().isOneShot()) {
                        VerifyMetaHelper.fillCollectInfo(meta.collectInfo, verifyParams);
                    }

                    VerifyMetaHelper.fillMeta(meta, verifyParams);
                    // runtimeInfo is best effort: any error leaves it out.
                    try {
                        String runtimeInfoHash = verifyParams.getRuntimeHash();
                        RuntimeInfo info = new RuntimeInfo();
                        info.hash = runtimeInfoHash;
                        info.algVerison = "";
                        meta.collectInfo.put("runtimeInfo", info);
                    } catch (Exception e) {
                    }


                    ValidateData validateData = new ValidateData();
                    validateData.blob = blob;
                    validateData.meta = meta;
                    ValidateContent vc = new ValidateContent();
                    vc.content = JSON.toJSONString(validateData);
                    BisBehavLog log = new BisBehavLog();
                    BisClientInfo clientInfo = new BisClientInfo();
                    clientInfo.setClientVer("2.3.44");
                    clientInfo.setModel(Build.MODEL);
                    clientInfo.setOs("android");
                    clientInfo.setOsVer(Build.VERSION.RELEASE);
                    // The token prefers the one in androidClientConfig and falls back to the
                    // protocol token; with no protocol content it stays unset.
                    ProtocolContent content = verifyParams.getProtocolContent();
                    BisBehavToken token = new BisBehavToken();
                    if (content != null) {
                        if (content.androidClientConfig != null && !TextUtils.isEmpty(content.androidClientConfig.token)) {
                            token.setToken(content.androidClientConfig.token);
                        } else {
                            token.setToken(content.token);
                        }
                        token.setSampleMode(content.sampleMode);
                        token.setType(content.type);
                    }

                    BisBehavCommon common = new BisBehavCommon();
                    common.setInvtp("normal");
                    common.setTm("");
                    common.setRetry(String.valueOf(verifyParams.getRetryCount()));
                    ArrayList<BisBehavTask> taskList = new ArrayList<>();
                    log.setBehavCommon(common);
                    log.setBehavTask(taskList);
                    log.setBehavToken(token);
                    log.setClientInfo(clientInfo);
                    vc.behavLog = CommonUtils2.encodeStringBase64(JSON.toJSONString(log));
                    // The content signature is sent only with encryption on; otherwise it is
                    // empty.
                    boolean needCrypt = FaceVerifyManager.getInstance().isEncryptionEnabled();
                    vc.contentSig = needCrypt ? CommonUtils2.encodeBase64(verifyParams.getSignData()) : "";
                    vc.behavLogSig = "";
                    vc.bisToken = "";
                    if (content != null) {
                        if (content.androidClientConfig != null && !TextUtils.isEmpty(content.androidClientConfig.token)) {
                            vc.bisToken = content.androidClientConfig.token;
                        } else {
                            vc.bisToken = content.token;
                        }
                    }

                    String contentJson = JSON.toJSONString(vc);
                    String mainBucketName = FaceVerifyManager.getInstance().getOssBucketName();
                    String language = FaceVerifyManager.getInstance().getLanguage();
                    // Each occurrence of the main bucket name in the JSON is replaced by the
                    // language value when both are set and differ.
                    if (mainBucketName != null && language != null && !TextUtils.equals(mainBucketName, language)) {
                        contentJson = contentJson.replace(mainBucketName, language);
                    }

                    verifyParams.setRequestData(contentJson);
                } else {
                    final Map<String, Object> dataHashMap = returnRef;
                    OcrRequestParams verifyParams = (OcrRequestParams) dataHashMap.get("validateParams");
                    ValidateContent vc = new ValidateContent();
                    // Without content bytes an empty content is sent and the gap is logged.
                    byte[] encryptedContent = verifyParams.getContentBytes();
                    if (encryptedContent != null) {
                        vc.content = new String(encryptedContent);
                    } else {
                        vc.content = "";
                        RecordService.getInstance().recordEvent(4, "verifyParamsErr", "errMsg", "content is null");
                    }

                    VerifyContentBody vcb = JSON.parseObject(vc.content, VerifyContentBody.class);
                    if (vcb != null && vcb.meta != null && vcb.meta.collectInfo != null) {
                        // Collect info and meta fields are filled only in one-shot mode or when
                        // evidence exists. The bucket replacement below applies in either case.
                        if (FaceVerifyManager.getInstance().isOneShot() || verifyParams.getEvidenceList() != null && verifyParams.getEvidenceList().size() > 0) {
                            VerifyMetaHelper.fillCollectInfo(vcb.meta.collectInfo, verifyParams);
                            VerifyMetaHelper.fillMeta(vcb.meta, verifyParams);
                            VerifyMetaHelper.fillMetaExtras(vcb.meta, verifyParams);
                        }
                        String decryptedContent = JSON.toJSONString(vcb);
                        String mainBucketName = FaceVerifyManager.getInstance().getOssBucketName();
                        String language = FaceVerifyManager.getInstance().getLanguage();
                        if (mainBucketName != null && language != null && !TextUtils.equals(mainBucketName, language)) {
                            decryptedContent = decryptedContent.replace(mainBucketName, language);
                        }
                        vc.content = decryptedContent;
                    }

                    // Unlike storage mode, this mode sends the signature every time.
                    vc.contentSig = CommonUtils2.encodeBase64(verifyParams.getSignData());
                    BisBehavLog log = new BisBehavLog();
                    BisClientInfo clientInfo = new BisClientInfo();
                    clientInfo.setClientVer("2.3.44");
                    clientInfo.setModel(Build.MODEL);
                    clientInfo.setOs("android");
                    clientInfo.setOsVer(Build.VERSION.RELEASE);
                    ProtocolContent content = verifyParams.getProtocolContent();
                    BisBehavToken token = new BisBehavToken();
                    if (content != null) {
                        if (content.androidClientConfig != null && !TextUtils.isEmpty(content.androidClientConfig.token)) {
                            token.setToken(content.androidClientConfig.token);
                        } else {
                            token.setToken(content.token);
                        }
                        token.setSampleMode(content.sampleMode);
                        token.setType(content.type);
                        // An empty device token is stored as "" rather than null.
                        String apDidToken = SgomInfoManager.getTokenResult(verifyParams.getTokenKey());
                        if (TextUtils.isEmpty(apDidToken)) {
                            apDidToken = "";
                        }

                        token.setApdidToken(apDidToken);
                    }

                    BisBehavCommon common = new BisBehavCommon();
                    common.setInvtp("normal");
                    common.setTm("");
                    common.setRetry(String.valueOf(verifyParams.getRetryCount()));
                    ArrayList<BisBehavTask> taskList = new ArrayList<>();
                    log.setBehavCommon(common);
                    log.setBehavTask(taskList);
                    log.setBehavToken(token);
                    log.setClientInfo(clientInfo);

                    try {
                        String logJson = JSON.toJSONString(log);
                        StringBuilder sb = new StringBuilder();
                        MessageDigest md = null;

                        // The MD5 digest of the log JSON is hex-encoded. Each byte becomes two
                        // uppercase digits, lowercased afterwards, so 16 bytes give a 32-character
                        // string that is added to result_image_frame_hash. If MD5 is unavailable,
                        // an empty string is added.
                        try {
                            md = MessageDigest.getInstance("MD5");
                            md.update(logJson.getBytes());
                        } catch (NoSuchAlgorithmException e) {
                        }

                        if (md != null) {
                            for (byte b : md.digest()) {
                                sb.append(String.format("%02X", b));
                            }
                        }
                        String digest = sb.toString().toLowerCase();

                        HandlerThreadPool.result_image_frame_hash.add(digest);
                        vc.behavLog = CommonUtils2.encodeBase64(JSON.toJSONString(log).getBytes());
                        vc.behavLogSig = "";
                    } catch (Exception e) {
                        RecordService.getInstance().recordException(e);
                    }
                    vc.bisToken = "";
                    if (content != null) {
                        if (content.androidClientConfig != null && !TextUtils.isEmpty(content.androidClientConfig.token)) {
                            vc.bisToken = content.androidClientConfig.token;
                        } else {
                            vc.bisToken = content.token;
                        }
                    }

                    String contentJson = JSON.toJSONString(vc);
                    // The request wraps the content JSON as zimData, next to zimId and an
                    // externParam object.
                    JSONObject root = new JSONObject();
                    root.put("zimId", verifyParams.getZimId());
                    root.put("zimData", contentJson);
                    JSONObject externParam = new JSONObject();
                    externParam.put("meta_info", verifyParams.getMetaInfo());
                    String verifyVideo = verifyParams.getVerifyVideo();
                    if (!TextUtils.isEmpty(verifyVideo)) {
                        externParam.put("verifyVideo", "/" + FaceVerifyManager.getInstance().getOrLoadOssConfig().BucketName + "/" + verifyVideo);
                        externParam.put("verifyVideoMd5", verifyParams.getVerifyVideoMd5());
                    }

                    byte[] certImage = verifyParams.getCertImage();
                    // Certificate fields are sent only when both the info and the image exist,
                    // with the image as Base64.
                    if (verifyParams.getCertInfo() != null && certImage != null) {
                        externParam.put("cert_name", verifyParams.getCertInfo().name);
                        externParam.put("cert_no", verifyParams.getCertInfo().num);
                        externParam.put("cert_type", "IDCARD");
                        externParam.put("identity_type", "CERT");
                        externParam.put("custom_data_type", "BASE64_JPG");
                        externParam.put("custom_data", CommonUtils2.encodeBase64(certImage));
                    }

                    AndroidClientConfig androidClientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
                    // With the rare-character UI, the name and number come from bizType and
                    // apiVersion, and both are cleared right after being read.
                    if (androidClientConfig != null && androidClientConfig.getNavi() != null && androidClientConfig.getNavi().isNeedRareCharUi()) {
                        externParam.put("cert_name", FaceVerifyManager.getInstance().getBizType());
                        FaceVerifyManager.getInstance().setBizType("");
                        externParam.put("cert_no", FaceVerifyManager.getInstance().getApiVersion());
                        FaceVerifyManager.getInstance().setApiVersion("");
                    }

                    root.put("externParam", externParam);

                    verifyParams.setRequestData(root.toJSONString());

                    // The final string is also stored under "data" in the shared params map.
                    dataHashMap.put("data", verifyParams.getRequestData());
                }

            }
        });
        return task;
    }

    /**
     * Creates the camera view and the cover image once; later calls return true at once. Returns
     * false when the fragment has no camera container. The cover is added after the camera view,
     * so in the FrameLayout it draws over the preview until hidden.
     */
    public boolean initCameraView() {
        if (mCameraSurfaceView != null) {
            return true;
        } else {
            mCameraContainer = mBizFragment.getCameraContainer();
            if (mCameraContainer == null) {
                return false;
            } else {
                mCameraContainer.setVisibility(View.VISIBLE);
                mCameraSurfaceView = new CameraSurfaceView(mActivity, null);
                mAvatarView = new ImageView(mActivity, null);
                mAvatarView.setBackgroundColor(Color.WHITE);
                mAvatarView.setVisibility(View.VISIBLE);
                mAvatarView.setScaleType(ImageView.ScaleType.FIT_XY);
                mCameraContainer.addView(mCameraSurfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mCameraContainer.addView(mAvatarView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return true;
            }
        }
    }

    /**
     * Creates the color-flash view once inside the fragment's container, and returns false when
     * there is none. Message 912 later sets its background color.
     */
    public boolean initPhotinusView() {
        if (this.mPhotinusView != null) {
            return true;
        } else {
            this.mPhotinusContianer = this.mBizFragment.getPhotinusContainer();
            if (this.mPhotinusContianer == null) {
                return false;
            } else {
                this.mPhotinusContianer.setVisibility(View.VISIBLE);
                this.mPhotinusView = new View(this.mActivity, null);
                this.mPhotinusContianer.addView(this.mPhotinusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return true;
            }
        }
    }

    /**
     * Starts the native face service unless the screen is stopped. The capture state is reset
     * before the camera is requested, since ToygerInitTask receives it. Init success zeroes the
     * retry count, restarts the scan clock and starts the countdown through retryFaceScan. Init
     * failure, or a missing camera view, reports Z1001.
     */
    public void initToyger() {
        if (pageStatus != 2) {
            RecordService.getInstance().recordEvent(2, "faceScan", "status", "start preview");
            SgomInfoManager.updateSgomInfo(-11706411, (Object[]) null);
            FaceCaptureState manager = FaceCaptureState.getInstance();
            if (manager != null) {
                this.initCameraView();
                this.startPreview();
                if (mCameraSurfaceView != null) {
                    Context activity = mActivity;
                    Handler handler = uiControlHandler;
                    ResultCallback5<Boolean> initCallback = new ResultCallback5<Boolean>() {
                        @Override
                        public void onResult(Boolean aBoolean) {
                            if (aBoolean) {
                                RecordService.getInstance().recordEvent(2, "faceScan", "status", "faceScan init Success");
                                faceScanRetryCnt = 0;
                                faceScanStartTime = System.currentTimeMillis();
                                FaceVerifyPresenter.this.retryFaceScan();
                            } else {
                                RecordService.getInstance().recordEvent(2, "faceScan", "status", "init toyger presenter fail");
                                sendErrorCode("Z1001");
                            }

                        }
                    };
                    // Uses the application context when an activity exists, otherwise passes null.
                    Context context = activity != null ? activity.getApplicationContext() : activity;
                    FaceDataHolder holder = manager.faceData;
                    holder.bitmap = null;
                    holder.videoPath = "";
                    manager.workState = FaceVerifyStep.INIT;
                    manager.completed = new AtomicBoolean(false);
                    manager.resultSent = false;
                    manager.photinusEnabled = true;
                    manager.faceRetryCount = 0;
                    manager.removeTask(manager.timeoutTask);
                    manager.removeTask(manager.watchdogTask);
                    manager.uiHandler = handler;
                    manager.cameraView = mCameraSurfaceView;
                    mCameraSurfaceView.requestCamera(new ToygerInitTask(manager, context, initCallback));
                } else {
                    RecordService.getInstance().recordEvent(2, "faceScan", "status", "mCameraSurfaceViewIsNULL");
                    sendErrorCode("Z1001");
                }
            }

        }
    }

    public boolean isViewActive() {
        // Delegates to the fragment's active flag.
        return mBizFragment.isActive();
    }

    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
    }

    /**
     * Stamps the end of timing, then lets the fragment consume the press. An open dialog also
     * consumes it; otherwise the exit dialog flow runs. Each branch returns true.
     */
    @Override
    public boolean onBackPressed() {
        actionEndTime = System.currentTimeMillis();
        if (mBizFragment.onBackPressed()) {
            return true;
        } else if (mBizFragment.hasShowMessageBox()) {
            return true;
        } else {
            if (closeCallBack == null) {
                closeCallBack = getCloseCallBack();
            }

            closeCallBack.onClose();
            return true;
        }
    }

    /**
     * On the first call the display rotation is stored. A later, different rotation ends the flow
     * with Z1044 without a dialog. While stopped, the check is skipped. The size then goes to the
     * fragment and the camera view's background is cleared.
     */
    public void onCameraSizeChanged(double width, double height) {
        final int nowRotation = WindowUtils.getDisplayRotation(null);
        if (this.pageStatus != 2) {
            if (this.rotation == -1) {
                this.rotation = nowRotation;
            } else if (nowRotation != this.rotation) {
                RecordService.getInstance().recordEvent(4, "rotationChanged", "rotationBefore", String.valueOf(this.rotation), "rotationCurrent", String.valueOf(nowRotation));
                this.sendResponseAndFinish("Z1044", "");
                return;
            }
        }

        if (this.mCameraSurfaceView != null) {
            this.mBizFragment.onCameraSizeChanged(width, height);
            this.mCameraSurfaceView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void onChangePhotinusColor(int rgb) {
        if (this.mPhotinusView != null) {
            this.mPhotinusView.setBackgroundColor(rgb);
        }

        // The fragment is told even when the color-flash view does not exist.
        this.mBizFragment.onPhotinusColorUpdate(rgb);
    }

    @Override
    public void onCreate(final IDTFragment fragment, final Activity activity) {
        this.mBizFragment = fragment;
        this.mActivity = activity;

        // pageStatus starts at -1 so the first startPreview shows the cover image; the upload
        // collection is created here with the platform config key.
        this.pageStatus = -1;
        this.verifyContent = new UploadContent("FACE", FaceVerifyManager.getInstance().getPlatformConfigKey());
    }

    /**
     * Tears down capture state in this order: countdown, native service, pending tasks, the
     * capture handler under the manager's lock, references, then bitmaps and byte data. Next come
     * chameleon and sub-processor, a fresh FaceDataHolder, the biometric holder marked released,
     * and a queued release task. The upload manager reset and the presenter's own handler cleanup
     * come last.
     */
    @Override
    public void onDestroy() {
        if (mCountDown != null) {
            mCountDown.stop();
        }

        FaceCaptureState manager = FaceCaptureState.getInstance();
        ToygerFaceService toygerFaceService = manager.faceService;
        if (toygerFaceService != null) {
            try {
                toygerFaceService.release();
            } catch (Exception ex) {
            }
        }

        manager.removeTask(manager.timeoutTask);
        manager.removeTask(manager.watchdogTask);
        synchronized (manager) {
            Handler handler = manager.uiHandler;
            if (handler != null) {
                handler.removeCallbacks((Runnable) null);
                handler.removeMessages(0);
                manager.uiHandler = null;
            }
        }

        manager.callbackRef = null;
        manager.faceService = null;
        manager.initialized = false;
        manager.destroyed = true;
        FaceDataHolder holder = manager.faceData;
        Bitmap bitmap = holder.bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            holder.bitmap.recycle();
            holder.bitmap = null;
        }

        holder.bitmap = null;
        holder.videoPath = "";
        holder.supplementData = null;
        holder.supplementInfo = null;
        holder.faceAttr = null;
        holder.encryptedImage = null;
        holder.extraBytes = null;
        holder.secondaryBytes = null;
        holder.faceImage = null;
        holder.byteChunks = null;
        ChameleonInfo chameleonInfo = manager.chameleonInfo;
        if (chameleonInfo != null) {
            chameleonInfo.release();
            manager.chameleonInfo = null;
        }

        // Sub-processor release errors are only recorded, so teardown continues.
        try {
            SubProcessor subProcessor = manager.subProcessor;
            if (subProcessor != null) {
                subProcessor.release();
            }
        } catch (Throwable ex) {
            RecordService.getInstance().recordException(ex);
        }

        manager.faceData = new FaceDataHolder();
        BiometricHolder biometricHolder = manager.biometricHolder;
        if (biometricHolder != null) {
            if (!biometricHolder.released) {
                // The released flag is set under the holder's own lock.
                synchronized (biometricHolder) {
                    biometricHolder.released = true;
                }
            }

            manager.biometricHolder = null;
        }

        manager.pendingCallback = null;
        ThreadManager.runOnHandler(new ToygerReleaseTask(manager));

        OssUploadManager.getInstance().reset();

        String costTime = Long.toString(System.currentTimeMillis() - activityStartTime);
        RecordService.getInstance().recordEvent(2, "destroyToygerActivity", "timeCost", costTime);
        this.uiControlHandler.removeCallbacks((Runnable) null);
        this.uiControlHandler.removeMessages(0);
        if (this.mCameraSurfaceView != null) {
            this.mCameraSurfaceView.release();
        }
    }

    /**
     * When the protocol has a next step, the task is queued instead of run: the UI ends
     * verification, moves to the next flow with PENDING and closes. Otherwise the task starts now.
     */
    public void onFaceVerify() {
        Boolean isPending = null;
        if (FaceVerifyManager.getInstance().getProtocolContent() != null) {
            isPending = FaceVerifyManager.getInstance().getProtocolContent().hasNextProtocol();
        }

        VerifyTask task = this.getVerifyTask(isPending);
        if (isPending) {
            VerifyTask.enqueue(task);
            uiControlHandler.post(new Runnable() {
                @Override
                public void run() {
                    mBizFragment.onVerifyEnd();
                    FaceVerifyManager.getInstance().gotoNextFlow(FaceVerifyPresenter.this.mActivity, "PENDING", "PENDING", DTFaceFacade.S_EXTRAS);
                    mActivity.finish();
                }
            });
        } else {
            MemoryService.getInstance().trigger("faceVerify");
            task.start();
        }

    }

    /**
     * Acts only while a scan is running: not stopped, and not in the RET, FACE_COMPLETED or
     * PHOTINUS states. With capture avoidance, the camera and countdown stop and a dialog offers
     * only an exit, which reports Z1046. Without it, the interruption is only logged.
     * checkRetryCount may show the too-many-retries dialog instead.
     */
    @Override
    public void onPause() {
        actionEndTime = System.currentTimeMillis();
        final FaceVerifyStep currentState = FaceCaptureState.getInstance().workState;
        if (pageStatus != 2 && FaceVerifyStep.RET != currentState && FaceVerifyStep.FACE_COMPLETED != currentState && FaceVerifyStep.PHOTINUS != currentState) {
            boolean needAvoidCaptrue = ClientConfigUtil.needAvoidCapture();
            if (needAvoidCaptrue) {
                if (mCameraSurfaceView != null) {
                    mCameraSurfaceView.requestCamera(new ResultCallback5<FaceVerifyCamera>() {
                        @Override
                        public void onResult(FaceVerifyCamera cameraHolder) {
                            if (cameraHolder != null && cameraHolder.getCamera() != null) {
                                try {
                                    cameraHolder.stopCamera();
                                } catch (Throwable ex) {
                                    RecordService.getInstance().recordEvent(4, "cameraException", "errMsg", RecordService.getStackTraceString(ex));
                                }
                            }
                        }
                    });
                }

                if (mCountDown != null) {
                    mCountDown.stop();
                }
            }

            if (checkRetryCount()) {
                RecordService.getInstance().recordEvent(3, "interrupt", "msg", "interrupt");
                if (needAvoidCaptrue) {
                    showMessageBox(MultiLanManager.getFaceString(mActivity, "dialogInterruptTitle", R.string.dtf_message_box_title_operation_fail), "", null, MultiLanManager.getFaceString(mActivity, "dialogInterruptCancel", R.string.dtf_message_box_btn_retry_exit), "Z1046", new IDTUICallBack.MessageBoxCallBack() {
                        @Override
                        public void onOK() {
                        }

                        @Override
                        public void onCancel() {
                            RecordService.getInstance().recordEvent(2, "userBack", "type", "pressCloseButton");
                            sendErrorCode("Z1046");
                        }
                    });
                } else {
                    RecordService.getInstance().recordEvent(3, "interrupt", "msg", "hideInterruptDialog");
                }
            }

            // Status 1 lets cleanAndRetryFaceScan restart the preview later.
            if (needAvoidCaptrue) {
                pageStatus = 1;
            }

        }
    }

    @Override
    public void onResume() {
        // Coming back after onStop ends the flow with Z1008, so a scan does not resume after the
        // screen was stopped.
        if (pageStatus == 2) {
            RecordService.getInstance().recordEvent(2, "userBack", "type", "pressBackClose", "msg", ScanResultHolder.getInstance().describeFaces());
            sendErrorCode("Z1008");
        }

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // Marks the screen stopped, closes any dialog and covers the preview with the unblurred
        // last frame.
        pageStatus = 2;
        mBizFragment.hideMessageBox();
        showAvatar(true, false);
    }

    @Override
    public void onViewAttach(IDTFragment fragment, Activity activity) {
        // Wires the fragment callbacks and then starts the face service; with a null fragment
        // nothing else happens.
        mBizFragment = fragment;
        if (mBizFragment != null) {
            mActivity = activity;
            closeCallBack = getCloseCallBack();
            mBizFragment.setCloseCallBack(closeCallBack);
            mBizFragment.setDTCallBack(new IDTFragment.IDTCallBack() {
                @Override
                public void onElderAudioSwitch(boolean isOpen) {
                    isAudioOpen = isOpen;
                }

                @Override
                public void onFaceRegionChange(Map<String, Object> params) {
                    // Builds {timing type: {"faceRegion": array}} from "faceRegion", with the type
                    // chosen by currentDetectAction. Action 1 with "[1,2,3,4]" gives
                    // {"zfaceBlinkLiveness":{"faceRegion":[1,2,3,4]}}, and unlisted actions use
                    // the key "". The JSON goes to native state 102; errors are logged.
                    try {
                        JSONObject root = new JSONObject();
                        JSONObject faceRegion = new JSONObject();
                        Object element;
                        if (params.containsKey("faceRegion")) {
                            faceRegion.put("faceRegion", JSON.parseArray((String) params.get("faceRegion")));
                            String timingType = "";
                            switch (currentDetectAction) {
                                case 0:
                                    timingType = "NoLiveness";
                                    break;
                                case 1:
                                    timingType = "zfaceBlinkLiveness";
                                    break;
                                case 2:
                                    timingType = "LeftYawLiveness";
                                    break;
                                case 3:
                                    timingType = "RightYawLiveness";
                                    break;
                                case 5:
                                    timingType = "LipMovementLiveness";
                                    break;
                                case 6:
                                    timingType = "PhotinusLiveness";
                                    break;
                                case 7:
                                    timingType = "NearFarLiveness";
                                    break;
                                case 8:
                                    timingType = "EquipmentLiveness";
                                    break;
                            }
                            root.put(timingType, faceRegion);
                        }

                        // When parsing "eleRegion" yields null, the method returns before anything
                        // reaches the native service. Otherwise the element is stored as
                        // "faceArea", all algorithm params are merged into the capture config, and
                        // the same faceRegion object is put under "EquipmentLiveness".
                        if (params.containsKey("eleRegion")) {
                            element = JSON.parseObject((String) params.get("eleRegion"));
                            if (element == null) {
                                return;
                            }

                            algoParams.put("faceArea", element);
                            FaceCaptureState manager = FaceCaptureState.getInstance();
                            Map<String, Object> algoMap = algoParams;
                            if (algoMap != null) {
                                RecordService.getInstance().recordEvent(2, "toygerConfigUpdate", "msg", JSON.toJSONString(algoMap));
                                manager.algoConfig.putAll(algoMap);
                                manager.configDirty = false;
                            }

                            root.put("EquipmentLiveness", faceRegion);
                        }

                        String value = root.toJSONString();
                        FaceCaptureState manager = FaceCaptureState.getInstance();
                        String key = value;
                        ToygerFaceService service = manager.faceService;
                        if (service != null) {
                            try {
                                service.updateNativeState(102, key);
                            } catch (Exception e) {
                            }
                        }

                        RecordService.getInstance().recordEvent(2, "updateFaceCaptureRegion", "msg", root.toJSONString());
                    } catch (Throwable ex) {
                        RecordService.getInstance().recordEvent(3, "updateFaceCaptureRegionError", "errMsg", RecordService.getStackTraceString(ex));
                    }

                }
            });
            mBizFragment.onUILoadSuccess();
            initToyger();
        }
    }

    /**
     * 开始倒计时
     */
    public void retryFaceScan() {
        // Starts a new countdown for an attempt. The timeout is the configured time, or 20 seconds
        // without config or for zero or negative values. Ticks update the fragment's timer. Expiry
        // notifies native state 108, closes the action timing as failed and, if retries remain,
        // shows the timeout dialog: OK retries through cleanAndRetryFaceScan, Cancel reports
        // Z1005.
        actionEndTime = 0;
        AndroidClientConfig clientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
        int timeoutTmp = 20;
        if (clientConfig != null && clientConfig.getColl() != null) {
            timeoutTmp = clientConfig.getColl().time;
            if (timeoutTmp <= 0) {
                timeoutTmp = 20;
            }
        }
        final int timeoutSeconds = timeoutTmp;

        mCountDown = CountdownTimer.create(timeoutSeconds, new CountdownTimer.CountdownListener() {
            @Override
            public void onCountDownUpdate(final int remainingSeconds) {
                // A call from another thread re-posts itself through uiControlHandler and returns,
                // so the fragment is updated only on the main looper.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    uiControlHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onCountDownUpdate(remainingSeconds);
                        }
                    });
                } else {
                    mBizFragment.onTimeChanged(remainingSeconds, timeoutSeconds);
                }

            }

            @Override
            public void onCountdownCompleted() {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    uiControlHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onCountdownCompleted();
                        }
                    });
                } else {
                    ToygerFaceService faceService = FaceCaptureState.getInstance().faceService;
                    if (faceService != null) {
                        faceService.updateNativeState(108, "");
                    }

                    addFaceDetectInfos(false);
                    RecordService.getInstance().recordEvent(2, "faceScanFailed", "errType", "timeOut", "msg", ScanResultHolder.getInstance().describeFaces());
                    if (checkRetryCount()) {
                        FaceCaptureState manager = FaceCaptureState.getInstance();
                        manager.removeTask(manager.timeoutTask);
                        String dialogTitle = MultiLanManager.getFaceString(mActivity, "dialogTimeOutTitle", R.string.dtf_message_box_title_retry_face_scan);
                        // A non-zero status means the scan was interrupted, so the interruption
                        // title replaces the timeout title.
                        if (pageStatus != 0) {
                            dialogTitle = MultiLanManager.getFaceString(mActivity, "dialogInterruptTitle", R.string.dtf_message_box_title_operation_fail);
                        }

                        MemoryService.getInstance().trigger("Z1005");
                        showMessageBox(dialogTitle, MultiLanManager.getFaceString(mActivity, "dialogTimeOutMsg", R.string.dtf_message_box_message_retry_face_scan), MultiLanManager.getFaceString(mActivity, "dialogTimeOutConfirm", R.string.dtf_message_box_btn_retry_ok), null, "Z1005", new IDTUICallBack.MessageBoxCallBack() {
                            @Override
                            public void onOK() {
                                cleanAndRetryFaceScan();
                            }

                            @Override
                            public void onCancel() {
                                RecordService.getInstance().recordEvent(2, "faceScan", "status", "time out, user back");
                                sendErrorCode("Z1005");
                            }
                        });
                    }
                }
            }
        });
    }


    public void sendErrorCode(String bizErrCode) {
        sendErrorCode(bizErrCode, null);
    }

    /**
     * Returns true only when a dialog appeared. Network group: Z1011, Z1012 and Z1025 to Z1028.
     * SDK group: Z1001, Z1013, Z1023. Camera group: Z1020, Z1021. Unsupported group: Z1002 to
     * Z1004 and Z1018. Any other code gets no dialog and false.
     */
    public boolean showErrorMsgBox(String errCode, IDTUICallBack.MessageBoxCallBack callBack) {
        if (!"Z1025".equals(errCode) && !"Z1028".equals(errCode) && !"Z1026".equals(errCode) && !"Z1027".equals(errCode) && !"Z1011".equals(errCode) && !"Z1012".equals(errCode)) {
            if (!"Z1001".equals(errCode) && !"Z1013".equals(errCode) && !"Z1023".equals(errCode)) {
                if ("Z1020".equals(errCode) || "Z1021".equals(errCode)) {
                    return showMessageBox(MultiLanManager.getFaceString(mActivity, "dialogCamOpenFailedTitle", R.string.dtf_message_box_title_camera_open_fail), MultiLanManager.getFaceString(mActivity, "dialogCamOpenFailedMsg", R.string.dtf_message_box_message_reopen), MultiLanManager.getFaceString(mActivity, "dialogCamOpenFailedConfirm", R.string.dtf_message_box_btn_ok_tip), null, errCode, callBack);
                } else if ("Z1004".equals(errCode) || "Z1003".equals(errCode) || "Z1018".equals(errCode) || "Z1002".equals(errCode)) {
                    return showMessageBox(MultiLanManager.getFaceString(mActivity, "dialogArchSysFailedTitle", R.string.dtf_message_box_title_not_support), MultiLanManager.getFaceString(mActivity, "dialogArchSysFailedMsg", R.string.dtf_message_box_message_not_support), MultiLanManager.getFaceString(mActivity, "dialogArchSysFailedConfirm", R.string.dtf_message_box_btn_ok_tip), null, errCode, callBack);
                } else {
                    return false;
                }
            } else {
                return showMessageBox(MultiLanManager.getFaceString(mActivity, "dialogSDKErrTitle", R.string.dtf_message_box_title_sys_error), MultiLanManager.getFaceString(mActivity, "dialogSDKErrMsg", R.string.dtf_message_box_message_sys_error), MultiLanManager.getFaceString(mActivity, "dialogSDKErrConfirm", R.string.dtf_message_box_btn_ok_tip), null, errCode, callBack);
            }
        } else {
            return showMessageBox(MultiLanManager.getFaceString(mActivity, "dialogNetworkFailedTitle", R.string.dtf_message_box_title_network), MultiLanManager.getFaceString(mActivity, "dialogNetworkFailedMsg", R.string.dtf_message_box_message_network), MultiLanManager.getFaceString(mActivity, "dialogNetworkFailedConfirm", R.string.dtf_message_box_btn_ok_tip), null, errCode, callBack);
        }
    }

    /**
     * Handles message 904. When the live type changes, the previous one's timing closes, as a
     * success unless the code is 1. For example, going from live type 0 to 1 with code 11 stores
     * the time for type 0 and sets the UI action to 1. With audio on, it also queues "dtf_blink"
     * unless 11 was the last clip.
     */
    public void showFaceTips(int errorCode, int liveType, Bundle extra) {

        if (currentDetectAction != liveType) {
            addFaceDetectInfos(errorCode != 1);
        }
        currentDetectAction = liveType;

        String promptTitle = this.getPromptTitle(errorCode, extra);
        String actionTitle = this.getActionTitle(errorCode, liveType);
        mBizFragment.onFaceTipsUpdateFace(actionTitle, promptTitle, extra);
        this.updateUiShowAction(errorCode, liveType);
        if (isAudioOpen) {
            if (currentAudio != errorCode) this.soundPlay(errorCode);
        }
    }


    /**
     * Returns false without calling the callback when a dialog is already open or the fragment
     * declines to show one. A shown dialog pauses the scan, and either button resumes it before
     * the caller's callback runs.
     */
    public boolean showMessageBox(String title, String message, String okText, String noText, final String errCode, final IDTUICallBack.MessageBoxCallBack callBack) {
        if (isAudioOpen) AudioManager2.stopAll();
        if (mBizFragment.hasShowMessageBox()) {
            return false;
        } else {
            if (mBizFragment.onMessageBoxShow(title, message, okText, noText, errCode, new IDTUICallBack.MessageBoxCallBack() {
                @Override
                public void onCancel() {
                    pauseFaceScanProcess(false);
                    if (callBack != null) {
                        callBack.onCancel();
                    }

                }

                @Override
                public void onOK() {
                    pauseFaceScanProcess(false);
                    if (callBack != null) {
                        callBack.onOK();
                    }

                }
            })) {
                pauseFaceScanProcess(true);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Unmapped codes return without touching currentAudio. Mapped codes stop current sounds and
     * post audioRunnable after 16 ms, replacing any run not yet started, so rapid tips play only
     * the last one.
     */
    public void soundPlay(int errorCode) {

        switch (errorCode) {
            case 1:
                this.audioFileName = "dtf_integrity";
                break;
            case 2:
                this.audioFileName = "dtf_closer";
                break;
            case 3:
                this.audioFileName = "dtf_away";
                break;
            case 5:
            case 6:
                this.audioFileName = "dtf_angle";
                break;
            case 8:
                this.audioFileName = "dtf_light";
                break;
            case 19:
                this.audioFileName = "dtf_too_more_face";
                break;
            case 11:
                this.audioFileName = "dtf_blink";
                break;
            case 12:
                this.audioFileName = "dtf_stay";
                break;
            case 14:
                this.audioFileName = "dtf_left_yaw";
                break;
            case 15:
                this.audioFileName = "dtf_right_yaw";
                break;
            default:
                return;
        }

        AudioManager2.stopAll();
        uiControlHandler.removeCallbacks(audioRunnable);
        uiControlHandler.postDelayed(audioRunnable, 16);
        currentAudio = errorCode;
    }

    public void startPhotinus() {
        // Handles message 911: creates the color-flash view if needed and lets the fragment start
        // its color-flash UI.
        initPhotinusView();
        mBizFragment.onPhotinusBegin();
    }

    public void startPreview() {
        // Shows the cover in the stop and preview-cover states and hides it otherwise.
        // ScreenSize.sHeight is set before init. The fragment is told the preview began with 0
        // even without a camera view; message 923 later reports 1 and fades the cover.
        this.showAvatar(pageStatus == STATUS_STOP || pageStatus == STATUS_PREVIEW_COVER, false);
        FaceCaptureState manager = FaceCaptureState.getInstance();
        if (manager != null && mCameraSurfaceView != null) {
            mCameraSurfaceView.setVisibility(View.VISIBLE);
            ScreenSize.sHeight = 640;
            mCameraSurfaceView.init(mActivity, true, true, null);
            mCameraSurfaceView.setCameraCallback(manager);
        }
        mBizFragment.onCameraPreviewBegin(0);
    }

    /**
     * 停止预览
     */
    public void stopPreview() {
        // The fragment learns the preview ended only inside the camera callback; without a camera
        // view it is not told.
        if (mCameraSurfaceView != null) {
            mCameraSurfaceView.requestCamera(new ResultCallback5<FaceVerifyCamera>() {
                @Override
                public void onResult(FaceVerifyCamera cameraHolder) {
                    if (cameraHolder != null) {
                        cameraHolder.stopPreview();
                    }
                    mBizFragment.onCameraPreviewEnd();
                }
            });
        }
    }

    /**
     * Posts message 903 instead of handling the error now, so callers continue and onErrorCode
     * runs later on the handler thread. For example, "Z1005" with tag "x" becomes "Z1005~_~x"; a
     * null tag sends the bare code.
     */
    public void sendErrorCode(String bizErrCode, String tag) {
        Message msg = Message.obtain();
        String errCode = bizErrCode;
        msg.what = 903;
        if (tag != null) {
            errCode = bizErrCode + "~_~" + tag;
        }

        msg.obj = errCode;
        this.uiControlHandler.sendMessage(msg);
    }

    @SuppressWarnings("deprecation")
    public FaceVerifyPresenter() {
        this.faceScanStartTime = System.currentTimeMillis();
        this.activityStartTime = System.currentTimeMillis();
        this.pageStatus = STATUS_INIT;
        this.faceScanRetryCnt = 0;
        this.algoParams = new HashMap();
        this.isAudioOpen = false;
        this.currentAudio = -1;
        this.actionStartTime = 0L;
        this.actionEndTime = 0L;
        this.faceDetectCostInfos = new HashMap();

        // Each case handles one engine or UI event, and every message is reported as handled.
        this.uiControlHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 901:
                        onCameraSizeChanged((double) msg.arg1, (double) msg.arg2);
                        break;
                    case 902:
                        onFaceComplete();
                        break;
                    case 903:
                        onErrorCode((String) msg.obj);
                        break;

                    case 904:
                        // arg1 is the tip code and arg2 the live type; peekData gives null when no
                        // bundle was attached.
                        showFaceTips(msg.arg1, msg.arg2, msg.peekData());
                        break;

                    // Marks the start of server verification: records the verify time and a
                    // success cost summary, stops ticks, puts a blurred cover over the preview,
                    // and ends the color flash when it is enabled.
                    case 913:
                        FaceVerifyManager.getInstance().setStartTime(System.currentTimeMillis());
                        generateFaceDetectInfos(true);
                        if (mCountDown != null) {
                            mCountDown.cancelTicks();
                        }

                        showAvatar(true, true);
                        if (FaceCaptureState.getInstance().photinusEnabled) {
                            mBizFragment.onPhotinusEnd();
                        }


                        mBizFragment.onVerifyBegin();
                        break;
                    case 911:
                        startPhotinus();
                        break;
                    case 912:
                        onChangePhotinusColor(msg.arg1);
                        break;

                    case 910:
                        retryFaceScan();
                        break;
                    // Sends the UI action to native state 106 and records it as the one shown.
                    case 914:
                        FaceCaptureState manager = FaceCaptureState.getInstance();
                        int uiAction = msg.arg1;
                        ToygerFaceService faceService = manager.faceService;
                        if (faceService != null) {
                            try {
                                faceService.updateNativeState(106, String.valueOf(uiAction));
                            } catch (Exception e) {
                            }
                        }
                        currentShowAction = msg.arg1;
                        break;

                    // Reports preview stage 1 and fades the cover over 200 ms; when the fade ends
                    // the cover is hidden and pageStatus returns to 0.
                    case 923:
                        if (mBizFragment != null) {
                            mBizFragment.onCameraPreviewBegin(1);
                            AlphaAnimation mHideAnimation = new AlphaAnimation(1.0F, 0.0F);
                            mHideAnimation.setDuration(200L);
                            mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    if (mAvatarView != null) {
                                        mAvatarView.setVisibility(View.GONE);
                                    }

                                    pageStatus = STATUS_INIT;
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public void onAnimationStart(Animation animation) {
                                }
                            });
                            if (mAvatarView != null) {
                                mAvatarView.startAnimation(mHideAnimation);
                            }
                        }
                        break;
                    // 917 interrupts and 924 ends the color flash; both clear the flash view's
                    // color.
                    case 917:
                        mBizFragment.onPhotinusInterrupt();
                        if (mPhotinusView != null) {
                            mPhotinusView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        break;
                    case 924:
                        mBizFragment.onPhotinusEnd();
                        if (mPhotinusView != null) {
                            mPhotinusView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        break;

                }

                return true;
            }
        });
        this.prevWorkState = null;
    }
}
