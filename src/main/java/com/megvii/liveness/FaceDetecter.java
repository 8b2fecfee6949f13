/*
 * Runs one camera face liveness session, from setup to delivering the result. init reads the
 * stored DetectConfig and session settings, creates and configures the native LivenessDetector2,
 * presets the completion flags of recordings the mode will never run, and opens the camera. Raw
 * preview frames are queued by onPreviewFrame and consumed by DetectThread, whose results go to
 * handleDetectResult and, when the step changes, to handleStepChange. Step changes swap threshold
 * sets, start and stop the VideoRecorder instances and report tracking events; each recorder's
 * release listener sets an AtomicBoolean under stateLock and calls checkDetectFinish. Once every
 * flag the mode needs is set, checkDetectFinish packs local files and calls finishDetect, which
 * builds the delta and then uploads it, arms a timeout or ends the session through finishLiveness
 * and release.
 */
package com.megvii.liveness;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.evvemex.csg.lv5.lib.jni.FaceDataCache;
import com.evvemex.csg.lv5.lib.jni.FaceDelta;
import com.evvemex.csg.lv5.lib.jni.FaceLiveDetector;
import com.evvemex.csg.lv5.lib.result.LivenessDetectResult;
import com.evvemex.csg.lv5.sdk.detect.IDetectStatusCallback;
import com.evvemex.csg.lv5.sdk.safe.NativeSafeDataUtil;
import com.evvemex.csg.lv5.sdk.safe.SafeConfigBean;
import com.evvemex.csg.lv5.sdk.screen.service.MediaProjectionService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceDetecter extends FaceDetectBase implements CameraController.OpenCallback,
        CameraController.FrameCallback, CameraController.EvCallback, CameraController.PictureCallback,
        CameraController.StateCallback, IDetectStatusCallback {
    /**
     * Lower and upper bounds handed to FaceDelta.checkWhite or checkExposure at step 17. init
     * loads them from the white balance settings when white balance is enabled, and from the
     * exposure settings otherwise.
     */
    public int wbFrameMin;
    public int wbFrameMax;
    /**
     * Armed by finishDetect after a successful online detection in session mode 0. It is cancelled
     * by finishNotify2 or release, so the session still ends if the upload callback never arrives.
     */
    public Timer timeoutTimer;
    public int flashSequenceLength;
    public DetectParams detectParams;
    /**
     * Weakly held observer that gets every raw preview frame, together with the preview size,
     * before the frame is queued for detection.
     */
    public WeakReference<DetectResult> previewCallbackRef;
    public FaceInfoHelper faceInfoHelper;
    public boolean localVideoSupported;
    /**
     * Images keyed by field name, such as image_best or image_blink, that finishLiveness passes to
     * onDetectFinished. They are filled only when isExposureModeAllowed holds.
     */
    public HashMap<String, byte[]> resultImages;
    public Uploader uploader;
    public SurfaceTexture surfaceTexture;
    public DetectThread detectThread;
    /**
     * Volatile because the detect thread and the camera callbacks both read it. Every rotateNv21
     * call here uses (360 - rotation) % 360, so 90 becomes 270 and 0 stays 0.
     */
    public volatile int rotation;
    public VideoRecorder flashRecorder;
    public int videoWidth;
    public VideoRecorder wbRecorder;
    public int videoHeight;
    public VideoRecorder allFramesRecorder;
    public VideoRecorder jdRecorder;
    public VideoRecorder moveRecorder;
    public Context context;
    public VideoRecorder mode1Recorder;
    public long startTime;
    public VideoRecorder mode2Recorder;
    public boolean isOffline;
    public String cacheDir;
    /**
     * Frame count of the whole flash phase: playTime times flashSequenceLength plus
     * config.flashPrepareFrames, recomputed by getFlashNumber. With playTime 3, four colors and 2
     * prepare frames it is 14. It scales progress and picks which flash frames become stills.
     */
    public int flashTotalFrames;
    public String bizToken;
    /**
     * Round-robin cursor into flashSequences. getFlashNumber wraps it to 0 once it reaches the
     * array length and then advances it, so each reset picks the next sequence.
     */
    public int sequenceIndex;
    public DetectConfig config;
    public String[] flashSequence;
    public boolean moveMode;
    public int cameraMode;
    public String failedFaceQualityInfo;
    public int saveVideoMode;
    public VideoRecorder actionRecorder;
    public int livenessType;
    public String[][] flashSequences;
    public int playTime;
    public String sdkProject;
    public boolean isWhiteBalance;
    public boolean isExposure;
    public SessionConfig sessionConfig;
    /**
     * Number of step-17 frames that must pass before the white balance or exposure check starts
     * running on each frame.
     */
    public int frameSequenceLen;
    /**
     * Step-17 frame count at which the check is treated as passed whatever its result.
     */
    public int exposureLimit;
    public Object lock = new Object();
    /**
     * Index into SdkVersion.values() and a selector in isFaceValid. init overwrites it from config
     * and forces 3 when cameraMode is 7.
     */
    public int cameraMode2 = 2;
    /**
     * Upper bound on upload retries after a failure. init replaces it with config.retryCount,
     * which also sets the timeout length in finishDetect.
     */
    public int retryLimit = 3;
    public int whiteBalanceRetryCount = 0;
    public int autoUploadRetryCount = 0;
    /**
     * Chooses the storage recording: 1 feeds frames to mode1Recorder, 2 feeds mode2Recorder, 0
     * feeds neither. init forces 0 when local video is unsupported or when cameraMode 2 uses
     * flashType 2. checkDetectFinish uses it to decide which flags must be set.
     */
    public int recordMode = 0;
    /**
     * Set after the first camera frame, so the FRAME_STACK property check in onPreviewFrame runs
     * once per init.
     */
    public AtomicBoolean initFlag = new AtomicBoolean(false);
    /**
     * hasDetectedFrame and flashDone must both be true before tryFinish(true) reports success.
     * init presets hasDetectedFrame when neither white balance nor exposure is enabled, because no
     * separate upload will set it then.
     */
    public boolean hasDetectedFrame = false;
    public boolean flashDone = false;
    /**
     * Guards tryFinish so that onDetectFinished is called at most once, however many upload
     * callbacks arrive.
     */
    public boolean finished = false;
    /**
     * Completion flags read by checkDetectFinish. Each starts false and is set either by the
     * matching recorder's release listener or up front when that recording is not needed, so the
     * finish check does not wait for a video that will never be produced.
     */
    public AtomicBoolean wbVideoOk = new AtomicBoolean(false);
    public AtomicBoolean captureOk = new AtomicBoolean(false);
    public AtomicBoolean moveRecordOk = new AtomicBoolean(false);
    public AtomicBoolean screenVideoOk = new AtomicBoolean(false);
    public AtomicBoolean jdVideoOk = new AtomicBoolean(false);
    public String flashText = null;
    public String lastFlashText = null;
    /**
     * Step value from the latest detect result. lastStep holds the previous frame's value so that
     * handleStepChange acts only on transitions; -1 means no frame has been handled yet.
     */
    public volatile int currentStep = -1;
    public volatile int lastStep = -1;
    /**
     * Copy of currentStep taken before handleStepChange runs. It suppresses repeated enter events
     * and tells DetectThread whether to report entering the mirror step.
     */
    public volatile int lastStepReal = -1;
    public volatile int lastQualityResult = -1;
    public volatile int detectResult = -1;
    /**
     * Set during step 14 so that the next detect call and the next handled frame know a flash
     * frame is on screen. handleDetectResult records that frame, clears the flag, and then sets it
     * again for the following frame.
     */
    public boolean flashPending = false;
    public float evLight = 0.0F;
    public boolean firstQualityFail = false;
    public int wbFrameCount = 0;
    public boolean wbCheckPassed = false;
    /**
     * Items packed into the local liveness file by checkDetectFinish: the saved stills and, at the
     * end, the chosen video. The list is cleared whenever the attempt restarts at step 1 or 4.
     */
    public List<DeltaItem> detectFrames = new ArrayList<>();
    public List<DeltaItem> actionFrames = new ArrayList<>();
    /**
     * Frames shown so far with the current flash color. When it reaches playTime it resets to 0
     * and the next color is taken.
     */
    public long flashFrameIndex = 0L;
    public String currentFlashColor = "";
    public int flashIndex = 0;
    public boolean firstFlash = true;
    public boolean doActionRecord = false;
    public int detectFps = 10;
    public int lastAction = -1;
    public int lastActionIndex = -1;
    /**
     * Per-action frame counts returned by FaceDataCache.copyActionData and passed to
     * CryptoUtil.buildDetectInfo. finishDetect clears it when the video check fails, so the info
     * then carries no counts.
     */
    public List<Integer> actionCopies = new ArrayList<>();
    public double audioPlayTime = 0.0;
    public int flashType = 1;
    public boolean needRecordStorageVideo = false;
    public boolean speedRecording = false;
    public int moveRecordType = 0;
    public int moveFrameCount = 0;
    public boolean isActionVideoUpload = true;
    public boolean flashRecordEnabled = true;
    /**
     * Number of times startMode1Mirror has run. From the second run on, the previous mode-1
     * recording is stopped before a new one starts.
     */
    public AtomicInteger mirrorTimes = new AtomicInteger(0);
    public boolean checkLocalVideo;
    public boolean isSpeedAction;
    public int extraMode;
    public long mode1FrameCount;
    /**
     * Set by DetectThread while it processes one frame and cleared afterwards; the thread takes no
     * new frame while it is true.
     */
    public volatile boolean paused;
    /**
     * Last best-image action index read from the native detector, or -1 when there is none. A
     * change triggers a fresh fetch of the best image.
     */
    public int lastActionIndexR;
    public byte[] bestImage;
    public int flashFrameCount;
    /**
     * Guards the completion flags and checkDetectFinish. Every setter of those flags here holds
     * it, so flag reads and the single packing pass do not interleave.
     */
    public Object stateLock;
    public Object secondaryLock;
    public boolean recordEnabled;
    public String videoPath;
    public String wbVideoPath;
    public String unusedVideoPath;
    public String jdVideoPath;
    public String actionVideoPath;
    public String moveVideoPath;
    public String allFramesVideoPath;
    public String mode1VideoPath;
    public String mode2VideoPath;
    /**
     * Completion flags for the flash video, the action video, the all-frames video and the two
     * storage-mode videos; checkDetectFinish shows which of them each mode waits on.
     */
    public AtomicBoolean videoGenerateOk;
    public AtomicBoolean actionRecordOk;
    public AtomicBoolean allFramesOk;
    public AtomicBoolean mode1Ok;
    public AtomicBoolean mode2Ok;
    /**
     * modeLock serializes access to mode1Recorder between startMode1Mirror or stopMode1Recording
     * and the frame writes in recordMode1Frame. muxerLock does the same for mode2Recorder.
     */
    public Lock modeLock;
    public Lock muxerLock;
    public final RecordListenerBase.Callback flashRecordListener;
    public final RecordListenerBase.Callback wbRecordListener;
    public final RecordListenerBase.Callback jdRecordListener;
    public final RecordListenerBase.Callback actionRecordListener;
    public final RecordListenerBase.Callback moveRecordListener;
    public final RecordListenerBase.Callback allFramesListener;
    /**
     * Becomes true once all required recordings are done. checkDetectFinish returns at once
     * afterwards, so packing and finishDetect run at most once for this instance.
     */
    public volatile boolean localOk;

    /**
     * Completion hook of the liveness upload started by autoUpload, reached from both its success
     * and its failure paths. It always cancels the upload timeout. Only for a successful detection
     * code, with a callback still present, does it mark flashDone and try to finish, because for a
     * failure code finishDetect has already ended the session through finishLiveness. Locking on
     * the instance serializes this with uploadFailedComplete.
     */
    static void finishNotify2(FaceDetecter faceDetecter, int errorType, boolean success) {
        Timer timer = faceDetecter.timeoutTimer;
        if (timer != null) {
            timer.cancel();
            faceDetecter.timeoutTimer = null;
        }
        if (errorType == 0 && faceDetecter.getCallback() != null) {
            synchronized (faceDetecter) {
                faceDetecter.flashDone = true;
                faceDetecter.tryFinish(success);
            }
        }
    }

    /**
     * Completion hook of the white balance upload from autoUploadWhiteBalance, reached on success
     * and on final failure alike. It marks that upload as done and lets tryFinish decide whether
     * both uploads are through, under the same instance lock as finishNotify2.
     */
    static void uploadFailedComplete(FaceDetecter faceDetecter, int errorType, boolean success) {
        synchronized (faceDetecter) {
            faceDetecter.hasDetectedFrame = true;
            faceDetecter.tryFinish(success);
        }
    }

    /**
     * Loads the liveness threshold set into the native detector. The first value, the fifth value
     * (both 0.5F) and the 0.99F are fixed; the rest come from DetectConfig in order. Entering
     * steps 5 and 7, and entering step 14 outside cameraMode 7, uses this set.
     */
    public final void applyStepConfig() {
        DetectConfig c = config;
        detector.setLiveConfig(0.5F, c.livenessThreshold1, c.livenessThreshold2, c.livenessThreshold3, 0.5F,
                c.livenessThreshold4, c.livenessThreshold5, c.livenessThreshold6, c.livenessThreshold7,
                c.livenessThreshold8, c.livenessThreshold9, c.livenessThreshold10, c.livenessThreshold11,
                c.livenessThreshold12, c.livenessThreshold13, c.livenessThreshold14, 0.99F, c.livenessThreshold15,
                c.livenessThreshold16, c.checkFaceIntegrity, c.faceMinSize, c.checkMultiFace, c.faceMultiMinSize,
                c.livenessExtra1, c.livenessExtra2, c.livenessExtra3, c.livenessExtra4, c.livenessExtra5);
    }

    /**
     * Loads the far-mirror threshold set, passing farMirrorFlag where the other sets pass
     * checkFaceIntegrity. init applies it for cameraMode 7, and step 1 reapplies it on each entry.
     */
    public final void applyFlashConfig() {
        DetectConfig c = config;
        detector.setLiveConfig(0.5F, c.farMirrorThreshold1, c.farMirrorThreshold2, c.farMirrorThreshold3, 0.5F,
                c.farMirrorThreshold4, c.farMirrorThreshold5, c.farMirrorThreshold6, c.farMirrorThreshold7,
                c.farMirrorThreshold8, c.farMirrorThreshold9, c.farMirrorThreshold10, c.farMirrorThreshold11,
                c.farMirrorThreshold12, c.farMirrorThreshold13, c.farMirrorThreshold14, 0.99F, c.farMirrorThreshold15,
                c.farMirrorThreshold16, c.farMirrorFlag, c.faceMinSize, c.checkMultiFace, c.faceMultiMinSize,
                c.farMirrorExtra1, c.farMirrorExtra2, c.farMirrorExtra3, c.farMirrorExtra4, c.farMirrorExtra5);
    }

    /**
     * Loads the mirror threshold set used at step 4 outside cameraMode 7; init applies it for
     * every camera mode other than 7.
     */
    public final void applyMirrorConfig() {
        String msg1 = "setThresholdMirror: getFaceMinSize = " + config.faceMinSize;
        String msg2 = "setThresholdMirror: isCheckMultyFace = " + config.checkMultiFace;
        String msg3 = "setThresholdMirror: getFaceMultyMinSize = " + config.faceMultiMinSize;
        DetectConfig c = config;
        detector.setLiveConfig(0.5F, c.mirrorThreshold1, c.mirrorThreshold2, c.mirrorThreshold3, 0.5F,
                c.mirrorThreshold4, c.mirrorThreshold5, c.mirrorThreshold6, c.mirrorThreshold7, c.mirrorThreshold8,
                c.mirrorThreshold9, c.mirrorThreshold10, c.mirrorThreshold11, c.mirrorThreshold12,
                c.mirrorThreshold13, c.mirrorThreshold14, 0.99F, c.mirrorThreshold15, c.mirrorThreshold16,
                c.checkFaceIntegrity, c.faceMinSize, c.checkMultiFace, c.faceMultiMinSize, c.mirrorExtra1,
                c.mirrorExtra2, c.mirrorExtra3, c.mirrorExtra4, c.mirrorExtra5);
    }

    /**
     * Starts the all-frames recording only when local video saving is on and no storage-mode
     * recording replaces it; otherwise it sets allFramesOk so that checkDetectFinish does not
     * wait. The release listener is attached only when recordEnabled is true. Recorder errors are
     * printed and swallowed.
     */
    public final void startAllFramesRecord() {
        synchronized (stateLock) {
            if (isSupportSaveVideo() && localVideoSupported && !needRecordStorageVideo) {
                try {
                    VideoRecorder recorder = new VideoRecorder(context, bizToken + "all");
                    allFramesRecorder = recorder;
                    recorder.captureMode = CaptureMode.AllFrames;
                    if (recordEnabled) {
                        new VideoRecordTask(recorder, allFramesListener, videoWidth, videoHeight);
                    }
                    allFramesRecorder.prepare();
                    allFramesRecorder.startRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            allFramesOk.set(true);
        }
    }

    /**
     * Records the jd video only when flashType is not 1 and local video saving is supported;
     * otherwise jdVideoOk is set at once. Frames reach it through recordJdVideo, which writes only
     * while the detector asks for action recording.
     */
    public final void startJdRecording() {
        if (flashType != 1 && isSupportSaveVideo() && localVideoSupported) {
            LogDebug.debug("FlashDetect", "startJDRecording...");
            try {
                VideoRecorder recorder = new VideoRecorder(context, bizToken + "all");
                jdRecorder = recorder;
                recorder.captureMode = CaptureMode.AllFrames;
                recorder.jdMode = config.jdMode;
                if (recordEnabled) {
                    new VideoRecordTask(recorder, jdRecordListener, videoWidth, videoHeight);
                }
                jdRecorder.prepare();
                jdRecorder.startRecording();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        synchronized (jdVideoOk) {
            jdVideoOk.set(true);
        }
    }

    /**
     * With action video upload off, it marks actionRecordOk and returns so the finish check does
     * not wait. Otherwise it starts a batch recorder, which is filled through addFrames with
     * cached action frames rather than one frame at a time.
     */
    public final void startActionRecording() {
        synchronized (stateLock) {
            if (!isActionVideoUpload) {
                actionRecordOk.set(true);
                return;
            }
            try {
                VideoRecorder recorder = new VideoRecorder(context, bizToken + "ac");
                actionRecorder = recorder;
                recorder.captureMode = CaptureMode.Batch;
                if (recordEnabled) {
                    new VideoRecordTask(recorder, actionRecordListener, videoWidth, videoHeight);
                }
                actionRecorder.prepare();
                actionRecorder.startRecording();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the storage-mode recordings and the detect loop. Clearing running ends the loop after
     * the current frame, and the posted DetectorStopTask stops native work on the detector's
     * worker thread. interrupt releases a thread blocked in frameQueue.take(). For the A_CAMERA
     * type with speed recording active, a second stop task is posted.
     */
    public void stopAllRecording() {
        stopMode1Recording();
        stopMode2Recording();
        try {
            DetectThread thread = detectThread;
            if (thread != null) {
                thread.running = false;
                LivenessDetector2 detector = this.detector;
                detector.workerHandler.post(new DetectorStopTask(detector));
                thread.interrupt();
                detectThread = null;
            }
            if (frameSource.camera.getCameraType() == CameraController.CameraType.A_CAMERA && speedRecording) {
                speedRecording = false;
                LivenessDetector2 detector = this.detector;
                detector.workerHandler.post(new DetectorStopTask(detector));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Works only in cameraMode 5. It reads the best action index under the LivenessDetector2 class
     * lock, which every direct FaceLiveDetector call in this class takes; a zero handle means
     * there is no native instance and gives -1. When the index changes, the index modulo 10 picks
     * the action slot (23 gives slot 3), and the cached best image of that slot replaces
     * bestImage. An index of -1 stays negative and is skipped.
     */
    public void updateBestImage() {
        LivenessDetector2 detector = this.detector;
        if (detector != null && cameraMode == 5) {
            String msg = "try getBestImageActionIndex: handle = " + detector.handle + " tid:"
                    + Thread.currentThread().getId();
            int bestIndex;
            synchronized (LivenessDetector2.class) {
                if (detector.handle == 0L) {
                    bestIndex = -1;
                } else {
                    String msg2 = "getBestImageActionIndex: handle = " + detector.handle + " tid:"
                            + Thread.currentThread().getId();
                    bestIndex = FaceLiveDetector.getInstance().getBestImageActionIndex(detector.handle);
                }
            }
            if (lastActionIndexR != bestIndex) {
                lastActionIndexR = bestIndex;
                int realIndex = bestIndex % 10;
                if (realIndex >= 0) {
                    bestImage = FaceDataCache.getActionStepImageBest(realIndex, 4);
                }
            }
        }
    }

    /**
     * Stops the screen recording through the media projection service, when screen recording
     * applies and the service is still reachable through its weak reference.
     */
    public void stopScreenRecording() {
        if (isScreenRecordingAllowed() && localVideoSupported && isSupportSaveVideo()) {
            ScreenRecordManager manager = ScreenRecordManager.Holder.instance;
            WeakReference<MediaProjectionService> serviceRef = manager.serviceRef;
            if (serviceRef != null && serviceRef.get() != null) {
                manager.serviceRef.get().stopRecording();
            }
        }
    }

    /**
     * Returns the action sequence for cameraMode 2, the flash action sequence for 5, and null for
     * any other mode.
     */
    public final int[] getSequenceArray() {
        int mode = cameraMode;
        return mode == 2 ? config.actionSequence : mode == 5 ? config.flashActionSequence : null;
    }

    /**
     * Returns a non-zero play time only in audio play mode 2 with a sequence length of at most 1.
     * A positive session lightTime, in milliseconds, replaces the default after integer division,
     * so 2500 gives 2. Modes other than 2 and 5 have sequence length 0, so they also get the time.
     */
    public final int getAudioPlayTime() {
        int lightTime = sessionConfig.lightTime;
        DetectConfig c = config;
        int defaultTime = c.defaultAudioPlayTime;
        int mode = c.audioPlayMode;
        String msg = "getAudioPlayTime: mode = " + mode;
        int playTime = 0;
        if (mode == 2) {
            if (lightTime > 0) {
                defaultTime = lightTime / 1000;
            }
            if (getSequenceLength() <= 1) {
                playTime = defaultTime;
            }
        }
        return playTime;
    }

    /**
     * Picks the next flash sequence when several are configured, then derives flashSequenceLength
     * and recomputes flashTotalFrames. flashSequenceLength falls back to
     * config.defaultFlashSequenceLength when the sequence is null or empty. With three sequences
     * the index cycles 0, 1, 2, 0 across calls; with one or none, flashSequence stays as it is.
     */
    public final void getFlashNumber() {
        String[][] sequences = this.flashSequences;
        if (sequences != null && sequences.length > 1) {
            if (this.sequenceIndex >= sequences.length) {
                this.sequenceIndex = 0;
            }
            int index = this.sequenceIndex;
            flashSequence = sequences[index];
            this.sequenceIndex = index + 1;
        }
        String[] sequence = flashSequence;
        flashSequenceLength = sequence != null && sequence.length != 0 ? sequence.length
                : config.defaultFlashSequenceLength;
        String msg = "getFlashNumber: falshSequenceLength = " + flashSequenceLength;
        flashTotalFrames = playTime * flashSequenceLength + config.flashPrepareFrames;
    }

    /**
     * Number of steps in the liveness sequence: config.actionCount for cameraMode 2, the flash
     * action sequence length for 5 (1 when that sequence is null), and 0 otherwise.
     */
    public final int getSequenceLength() {
        DetectConfig c = config;
        int[] seq = c.flashActionSequence;
        int mode = cameraMode;
        return mode == 2 ? c.actionCount : mode == 5 ? seq == null ? 1 : seq.length : 0;
    }

    /**
     * Returns the white balance or exposure video bytes. It returns an empty array when no path
     * was recorded, when the file never became valid, or when it could not be read. Each outcome
     * of the validity check is reported as a tracking event. The file is deleted after reading, so
     * its bytes can be taken only once.
     */
    public final byte[] readWbVideo() {
        byte[] wb = null;
        File wbFile;
        if (!TextUtils.isEmpty(wbVideoPath)) {
            EventLogger.project = sdkProject;
            EventLogger logger = EventLogger.Holder.instance;
            EventReporter.report(logger.createEvent("whitebalance_exposure_video_detect", bizToken, cameraMode));
            if (isVideoValid(wbVideoPath)) {
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("whitebalance_exposure_video_detect_pass", bizToken,
                        cameraMode));
                wbFile = new File(wbVideoPath);
            } else {
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("whitebalance_exposure_video_detect_fail", bizToken,
                        cameraMode));
                wbFile = null;
            }
        } else {
            wbFile = null;
        }
        if (wbFile != null) {
            wb = FileUtil.readBytes(wbFile);
            wbFile.delete();
        }
        return wb == null ? "".getBytes() : wb;
    }

    /**
     * Runs after each recording is released and after the HD capture. It decides whether all
     * needed outputs exist and then completes the session, at most once.
     */
    public final void checkDetectFinish() {
        synchronized (stateLock) {
            if (localOk) {
                return;
            }
            String msg1 = "detectFinish: isScreenVideoOK = " + screenVideoOk.get();
            String msg2 = "detectFinish: isCaptureOK = " + captureOk.get();
            String msg3 = "detectFinish: isRecordOk = " + videoGenerateOk.get();
            String msg5 = "detectFinish: isAllFramesRecordOk = " + allFramesOk.get();
            String msg6 = "detectFinish: isVideoJDOK = " + jdVideoOk.get();
            String msg7 = "detectFinish: isMoveRecordOk = " + moveRecordOk.get();
            String msg8 = "detectFinish: isActionRecordOk = " + actionRecordOk.get();
            String msg9 = "detectFinish: isVideoWBOK = " + wbVideoOk.get();
            String msg10 = "detectFinish: isVideoForMode1Ok = " + mode1Ok.get();
            String msg11 = "detectFinish: isVideoForMode2Ok = " + mode2Ok.get();
            // The screen, capture and flash-video flags are needed in every mode. Offline always
            // also waits for the white balance video, and storage modes 1 and 2 wait for their own
            // video instead of the all-frames one. Online always waits for all-frames and adds the
            // white balance video only in session mode 3. A recordMode outside 0 to 2 leaves
            // localOk false.
            boolean baseOk = screenVideoOk.get() && captureOk.get() && videoGenerateOk.get();
            if (isOffline) {
                int mode = recordMode;
                if (mode == 0) {
                    localOk = baseOk && allFramesOk.get() && jdVideoOk.get() && moveRecordOk.get()
                            && actionRecordOk.get() && wbVideoOk.get();
                } else if (mode == 1) {
                    localOk = baseOk && jdVideoOk.get() && moveRecordOk.get() && actionRecordOk.get()
                            && wbVideoOk.get() && mode1Ok.get();
                } else if (mode == 2) {
                    localOk = baseOk && jdVideoOk.get() && moveRecordOk.get() && actionRecordOk.get()
                            && wbVideoOk.get() && mode2Ok.get();
                }
            } else {
                int mode = recordMode;
                if (mode == 0) {
                    localOk = baseOk && allFramesOk.get() && jdVideoOk.get() && moveRecordOk.get()
                            && actionRecordOk.get();
                } else if (mode == 1) {
                    localOk = baseOk && allFramesOk.get() && jdVideoOk.get() && moveRecordOk.get()
                            && actionRecordOk.get() && mode1Ok.get();
                } else if (mode == 2) {
                    localOk = baseOk && allFramesOk.get() && jdVideoOk.get() && moveRecordOk.get()
                            && actionRecordOk.get() && mode2Ok.get();
                }
                if (sessionConfig.mode == 3) {
                    localOk = localOk && wbVideoOk.get();
                }
            }
            String msg12 = "detectFinish: localOk = " + localOk;
            // Packing and finishDetect run only when the detection succeeded; otherwise localOk
            // still latches and nothing more happens here.
            if (localOk && getCallback() != null && detector != null && detectResult == 0) {
                byte[] best = bestImage;
                // Hands the best action image chosen by updateBestImage back to the detector
                // before any image is read from it.
                if (best != null && best.length > 0) {
                    detector.setActionBestImage2(best, videoWidth, videoHeight, 0, lastActionIndexR);
                }
                if (!TextUtils.isEmpty(sessionConfig.fileKey)) {
                    // Stills are packed only when a file key is set and saveVideoMode is 1 or 3.
                    // The near (best) image and the far mirror image are read from the detector up
                    // front.
                    if (isLocalRecordNeeded()) {
                        LivenessDetector2 detector1 = detector;
                        byte[] farImage = null;
                        byte[] nearImage;
                        if (detector1 == null) {
                            nearImage = null;
                        } else {
                            nearImage = detector1.getImageBest2();
                        }
                        LivenessDetector2 detector2 = detector;
                        if (detector2 != null) {
                            farImage = detector2.getFarMirrorImage2();
                        }
                        // needCount is the number of stills the pack should hold. It is
                        // speedActionCount - 1 for speed actions, whose top-speed frames are saved
                        // here; the action sequence length for normal actions; the sequence length
                        // plus 3 for cameraMode 5; and 3 for any other mode.
                        int mode = cameraMode;
                        int needCount;
                        if (mode == 2) {
                            if (isSpeedAction) {
                                needCount = config.speedActionCount - 1;
                                byte[][] images = detector.getActionTopSpeedFrameImages2();
                                for (int i = 0; i < images.length; i++) {
                                    saveFlashImage(images[i], bizToken + "ac_" + i);
                                }
                            } else {
                                needCount = config.actionSequence.length;
                            }
                        } else if (mode == 3 || mode != 5) {
                            needCount = 3;
                        } else {
                            needCount = getSequenceLength() + 3;
                        }
                        int size = detectFrames.size();
                        // Pads a short list by repeating the first item: with needCount 5 and two
                        // saved stills, three copies of the first are added. An empty list stays
                        // empty.
                        if (size < needCount && size > 0) {
                            int missing = needCount - size;
                            for (int i = 0; i < missing; i++) {
                                detectFrames.add(detectFrames.get(0));
                            }
                        }
                        if (cameraMode == 7) {
                            String farPath = cacheDir + "/" + bizToken + "far";
                            FileUtil.writeBytes(farImage, farPath);
                            detectFrames.add(new DeltaItem(farPath, "image", "", false));
                            String nearPath = cacheDir + "/" + bizToken + "near";
                            FileUtil.writeBytes(nearImage, nearPath);
                            detectFrames.add(new DeltaItem(nearPath, "image", "", false));
                        }
                        // The best image written here is the getImageBest2 result, stored under
                        // the be suffix next to the far and near images.
                        String bestPath = cacheDir + "/" + bizToken + "be";
                        FileUtil.writeBytes(nearImage, bestPath);
                        detectFrames.add(new DeltaItem(bestPath, "image", "", false));
                    }
                    // Picks the video to pack. In recordMode 0 it is, for cameraMode 2, the action
                    // video with flashType 1 or the jd video otherwise; for cameraMode 5 and 7,
                    // the all-frames video; otherwise the flash video. recordMode 1 or 2 uses its
                    // own storage video when one was produced.
                    if (isSupportSaveVideo() && localVideoSupported) {
                        String path = this.videoPath;
                        int mode = recordMode;
                        if (mode == 0) {
                            int liveMode = cameraMode;
                            if (liveMode == 2) {
                                if (flashType == 1) {
                                    path = actionVideoPath;
                                } else {
                                    path = jdVideoPath;
                                }
                            } else if (liveMode == 5 || liveMode == 7) {
                                path = allFramesVideoPath;
                            }
                        }
                        if (mode == 1 && !TextUtils.isEmpty(mode1VideoPath)) {
                            path = mode1VideoPath;
                        }
                        if (recordMode == 2 && !TextUtils.isEmpty(mode2VideoPath)) {
                            path = mode2VideoPath;
                        }
                        try {
                            // With checkLocalVideo on, an unreadable video ends the session with
                            // code 6 and skips the normal finishDetect call below.
                            if (checkLocalVideo && !FileUtil.isValidVideo(path)) {
                                EventLogger.project = sdkProject;
                                EventReporter.report(EventLogger.Holder.instance.createEvent("local_video_detect_fail",
                                        bizToken, cameraMode));
                                finishDetect(6);
                                return;
                            }
                            detectFrames.add(new DeltaItem(path, "video", "", false));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Packs everything into livenessFile/liveness_file.face under the app files
                    // directory, with a type string per camera mode and sessionConfig.fileKey. On
                    // success the path is published through LivenessFileStore. The loose stills,
                    // the all-frames video and, for flashType 2, the jd video are then deleted.
                    File rootDir = context.getFilesDir();
                    File dir = new File(rootDir, "livenessFile");
                    long start = System.currentTimeMillis();
                    String fileType = "";
                    int mode = cameraMode;
                    if (mode == 2) {
                        fileType = "active";
                    } else if (mode == 3) {
                        fileType = "flash";
                    } else if (mode == 5) {
                        fileType = "initiative_flash";
                    } else if (mode == 7) {
                        fileType = "distance_flash";
                    }
                    List<DeltaItem> frames = detectFrames;
                    if (frames != null && frames.size() > 0) {
                        File livenessFile = FileUtil.packFile(fileType, detectFrames, dir.getAbsolutePath(),
                                "liveness_file.face", sessionConfig.fileKey);
                        if (livenessFile != null) {
                            LivenessFileStore.path = livenessFile.getAbsolutePath();
                            for (DeltaItem item : detectFrames) {
                                if ("image".equals(item.type)) {
                                    File toDelete = new File(item.path);
                                    if (toDelete.exists()) {
                                        toDelete.delete();
                                    }
                                }
                            }
                            FileUtil.delete(new File(allFramesVideoPath));
                            if (flashType == 2 && !TextUtils.isEmpty(jdVideoPath)) {
                                new File(jdVideoPath).delete();
                            }
                            LogDebug.debug("RecordFinish", "加密耗时：" + (System.currentTimeMillis() - start));
                        }
                    }
                }
                String msg13 = "handlelocalinfo: mDetectResult = " + detectResult;
                // detectResult is 0 here, so this passes the success code to finishDetect.
                finishDetect(detectResult);
            }
        }
    }

    /**
     * saveVideoMode 1 and 3 put stills into the local pack, and 1 and 2 put video into it (see
     * isSupportSaveVideo); both also need a file key. So mode 1 keeps both, mode 2 only video, and
     * mode 3 only stills.
     */
    public final boolean isLocalRecordNeeded() {
        int mode = saveVideoMode;
        return (mode == 1 || mode == 3) && !TextUtils.isEmpty(sessionConfig.fileKey);
    }

    /**
     * Counterpart of isLocalRecordNeeded for video; every local recording start and stop checks
     * it.
     */
    public final boolean isSupportSaveVideo() {
        String msg = "isSupportSaveVideo: getLivenessVideo = " + saveVideoMode;
        int mode = saveVideoMode;
        return (mode == 1 || mode == 2) && !TextUtils.isEmpty(sessionConfig.fileKey);
    }

    /**
     * Screen record mode 0 disables screen recording. Mode 2 allows it only when no detect
     * callback is set or a media projection has been granted. Any other non-zero value allows it.
     */
    public final boolean isScreenRecordingAllowed() {
        int value = config.screenRecordMode;
        return value != 0 && (value != 2 || getCallback() == null
                || ScreenRecordManager.Holder.instance.mediaProjection != null);
    }

    /**
     * True only for an online session in mode 3. It gates the result images collected by saveImage
     * and finishLiveness.
     */
    public final boolean isExposureModeAllowed() {
        return sessionConfig.mode == 3 && !SdkConfig.offline;
    }

    /**
     * Reports init failure code 1014 to the pending init callback once. It then clears the
     * callback and the initializing flag, so a new init can start.
     */
    public void onFaceInitFail() {
        LivenessDetector instance = LivenessDetector.SingletonHolder.INSTANCE;
        InitCallback callback = instance.initCallback;
        if (callback != null) {
            callback.onResult(instance.bizToken, 1014, "FACE_INIT_FAIL");
            instance.initCallback = null;
            LivenessDetector.initializing = false;
        }
    }

    /**
     * Hands the parameters built by buildDetectParams to the pending params callback once, then
     * clears the callback.
     */
    public void notifyDetectResult() {
        LivenessDetector instance = LivenessDetector.SingletonHolder.INSTANCE;
        DetectParams params = detectParams;
        ParamsCallback callback = instance.paramsCallback;
        if (callback != null) {
            callback.onParams(instance.bizToken, params);
            instance.paramsCallback = null;
        }
    }

    /**
     * Opens the camera with the frame source's settings and listener. Any failure, including a
     * context already cleared from the weak reference, makes it return false.
     */
    public boolean startDetector() {
        try {
            FrameSource source = this.frameSource;
            source.camera.open(source.useNewApi, source.contextRef.get().getApplicationContext(), source.listener);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Works only in storage recordMode 1 when storage video is needed. Each entry into a mirror
     * step starts a fresh mode-1 recording, and from the second entry on the previous one is
     * stopped first. modeLock is held while the recorder is replaced, so recordMode1Frame never
     * writes into a half-built recorder.
     */
    public final void startMode1Mirror() {
        String msg = "ModeRecording-- startLookMirrorTimes:" + mirrorTimes.get();
        if (needRecordStorageVideo && recordMode == 1) {
            if (mirrorTimes.incrementAndGet() > 1) {
                stopMode1Recording();
            }
            try {
                this.modeLock.lock();
                VideoRecorder recorder = new VideoRecorder(context, bizToken + "md1");
                mode1Recorder = recorder;
                mode1FrameCount = 0L;
                recorder.captureMode = CaptureMode.AllFrames;
                if (recordEnabled) {
                    new VideoRecordTask(recorder, new ModeRecordingListener(), videoWidth, videoHeight);
                }
                mode1Recorder.prepare();
                mode1Recorder.startRecording();
                this.modeLock.unlock();
            } catch (IOException e) {
                this.modeLock.unlock();
            }
        }
    }

    /**
     * Tears down the session: cancels the upload timeout and calls the static releaseSenso of the
     * optional class through reflection. It posts the native release to the detector's worker
     * thread and releases the face info helper and the safe check. It then stops the remaining
     * recorders, closes the camera and passes the detection result to onReleased. Failures are
     * printed rather than thrown.
     */
    public void release() {
        try {
            Timer timer = timeoutTimer;
            if (timer != null) {
                timer.cancel();
            }
            Class sensoClass = SdkContext.getInstance().sensoClass;
            if (sensoClass != null) {
                try {
                    sensoClass.getMethod("releaseSenso").invoke(null);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            synchronized (lock) {
                LivenessDetector2 detector = this.detector;
                if (detector != null) {
                    detector.workerHandler.post(new DetectorReleaseTask(detector));
                }
            }
            FaceInfoHelper helper = faceInfoHelper;
            if (helper != null) {
                helper.release();
            }
            if (NativeSafeDataUtil.isSafeEnabled()) {
                TokenProvider.stopSafeCheck(context);
            }
            stopJdRecording();
            stopFlashRecording();
            stopScreenRecording();
            stopWbRecording();
            try {
                frameSource.camera.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            onReleased(detectResult);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares a retry. It runs TokenProvider.shuffleActions on the configured sequence and resets
     * that sequence on the detector. It clears the stills and step tracking, resets flash state
     * (which moves to the next flash sequence), and empties the cache directory.
     */
    public void resetDetect() {
        int mode = cameraMode;
        boolean collectPicture;
        int[] originSequence;
        if (mode == 2) {
            DetectConfig c = config;
            collectPicture = c.collectPicture;
            originSequence = c.actionSequence;
        } else {
            if (mode == 5) {
                originSequence = config.flashActionSequence;
            } else {
                originSequence = null;
            }
            collectPicture = false;
        }
        TokenProvider.shuffleActions(originSequence, collectPicture);
        detectFrames.clear();
        actionFrames.clear();
        lastActionIndexR = -1;
        currentStep = -1;
        lastStep = -1;
        lastAction = -1;
        lastActionIndex = -1;
        if (originSequence != null) {
            config.flashActionSequence = originSequence;
            detector.resetAction(originSequence);
        }
        resetFlashStateAll();
        // Deletes every cached file whose absolute path differs from mode2VideoPath, so a
        // storage-mode 2 recording survives. The directory is removed when left empty, or deleted
        // when it is a plain file, and is then recreated.
        File cacheFile = new File(cacheDir);
        if (cacheFile.exists()) {
            List<String> retainFiles = new ArrayList<>();
            retainFiles.add(mode2VideoPath);
            if (cacheFile.exists()) {
                if (!cacheFile.isFile()) {
                    for (File f : cacheFile.listFiles()) {
                        for (int i = 0; i < retainFiles.size(); i++) {
                            if (!retainFiles.get(i).equals(f.getAbsolutePath())) {
                                FileUtil.delete(f);
                            }
                        }
                    }
                    if (cacheFile.listFiles().length == 0) {
                        cacheFile.delete();
                    }
                } else {
                    cacheFile.delete();
                }
            }
        }
        cacheFile.mkdir();
    }

    /**
     * Sends the action block settings to the native detector for cameraMode 2 and 5 only, skipping
     * the call when there is no native handle. The next-to-last flag is always false.
     */
    public final void applyActionConfig() {
        int mode = cameraMode;
        if (mode == 2 || mode == 5) {
            LivenessDetector2 detector = this.detector;
            DetectConfig c = config;
            int level = c.actionBlockLevel;
            boolean flag1 = c.actionBlockFlag1;
            boolean flag2 = c.actionBlockFlag2;
            boolean flag3 = c.actionBlockFlag3;
            boolean flag4 = c.actionBlockFlag4;
            boolean flag5 = c.actionBlockFlag5;
            boolean flag6 = c.actionBlockFlag6;
            boolean flag7 = c.actionBlockFlag7;
            boolean flag8 = c.actionBlockFlag8;
            boolean flag9 = c.actionBlockFlag9;
            boolean flag10 = c.actionBlockFlag10;
            boolean flag11 = c.actionBlockFlag11;
            boolean flag12 = c.actionBlockFlag12;
            boolean flag13 = c.actionBlockFlag13;
            boolean flag14 = c.actionBlockFlag14;
            boolean strict = config.actionBlockStrict;
            String msg = "try setActionConfig: handle = " + detector.handle + " tid:" + Thread.currentThread().getId();
            synchronized (LivenessDetector2.class) {
                if (detector.handle != 0L) {
                    String msg2 = "setActionConfig: handle = " + detector.handle + " tid:"
                            + Thread.currentThread().getId();
                    FaceLiveDetector.getInstance()
                            .nativeSetActionBlockConfig(detector.handle, level, flag1, flag2, flag3, flag4, flag5,
                                    flag6, flag7, flag8, flag9, flag10, flag11, flag12, flag13, flag14, false, strict);
                }
            }
        }
    }

    /**
     * Uploads the delta that carries only the white balance or exposure video. The credit type is
     * the stored credit_is_check preference as 1 or 0, or -1 when mode is non-zero.
     */
    public void autoUploadWhiteBalance(String api, int actionType, byte[] profile, int mode) {
        String msg2 = "mfxtest autoUploadWhiteBalance: delta len =" + profile.length;
        int credit = ((Boolean) FileUtil2.getValue(context, "credit_is_check", Boolean.FALSE)).booleanValue() ? 1 : 0;
        int creditType = mode != 0 ? -1 : credit;
        String msg5 = "autoUploadWhiteBalance:  start = " + System.currentTimeMillis();
        UploadManager.getInstance().upload(context, api, bizToken, actionType, profile, creditType,
                sessionConfig.timeout, new UploadCallback() {
            @Override
            public void onFailure(int statusCode, byte[] responseBody) {
                String msg6 = "mfxtest autoUploadWhiteBalance onFailure: response=" + new String(responseBody);
                // A non-negative status other than 500 fails at once. A negative status or 500 is
                // retried while the post-incremented counter is below retryLimit, so a limit of 3
                // gives three retries (four attempts in all) before the failure completes.
                if (statusCode >= 0 && statusCode != 500) {
                    FaceDetecter.uploadFailedComplete(FaceDetecter.this, mode, false);
                } else {
                    FaceDetecter detecter = FaceDetecter.this;
                    if (detecter.whiteBalanceRetryCount++ < detecter.retryLimit) {
                        detecter.autoUploadWhiteBalance(api, actionType, profile, mode);
                    } else {
                        FaceDetecter.uploadFailedComplete(detecter, mode, false);
                    }
                }
            }

            @Override
            public void onSuccess(String result) {
                String msg9 = "autoUploadWhiteBalance:  success = " + System.currentTimeMillis();
                String msg10 = "mfxtest autoUploadWhiteBalance onSuccess: response=" + result;
                // Success and failure both end in uploadFailedComplete; only the boolean differs.
                FaceDetecter.uploadFailedComplete(FaceDetecter.this, mode, true);
            }
        });
    }

    /**
     * Writes each preview frame into the storage-mode 2 recorder while recordMode is 2. muxerLock
     * keeps stopMode2Recording from nulling the recorder during the write.
     */
    public final void recordWhiteBalance(FrameData frameData) {
        muxerLock.lock();
        VideoRecorder recorder = this.mode2Recorder;
        if (recorder != null) {
            byte[] yuvData = FileUtil.rotateNv21(frameData.data, getVideoWidth(), getVideoHeight(),
                    (360 - rotation) % 360);
            long timestamp = frameData.timestamp;
            writeFrame(recorder.encoder, timestamp, yuvData);
        }
        muxerLock.unlock();
    }

    // Feeds one rotated NV21 frame into a running encoder and wakes it up.
    private static void writeFrame(RecordListenerBase encoder, long timestamp, byte[] yuvData) {
        // Drops the frame unless the encoder has started and not stopped. Otherwise the frame goes
        // into the native cache slot named by the encoder's cache type, the count is bumped, and
        // notifyAll wakes threads waiting on syncLock. All of this happens under syncLock, so a
        // stop cannot slip in between the check and the write.
        if (encoder != null) {
            synchronized (encoder.syncLock) {
                System.currentTimeMillis();
                if (encoder.started && !encoder.stopped) {
                    FaceDataCache.setNV21Data(encoder.cacheType.ordinal(), 0, timestamp, yuvData);
                    encoder.frameCount++;
                    encoder.syncLock.notifyAll();
                }
            }
        }
    }

    /**
     * Asks SdkContext for a device safety check only at step 4 with swapVideoSize off, and then
     * only when cameraMode2 is 1, or is 2 within 2000 ms of startTime. Every other case passes
     * true to the detector.
     */
    public static boolean isFaceValid(FaceDetecter faceDetecter) {
        boolean swap = faceDetecter.config.swapVideoSize;
        boolean result = true;
        if (!swap && faceDetecter.currentStep == 4) {
            int mode2 = faceDetecter.cameraMode2;
            if (mode2 == 1 || mode2 == 2 && System.currentTimeMillis() - faceDetecter.startTime <= 2000L) {
                result = SdkContext.getInstance().isDeviceSafe(faceDetecter.context);
            }
        }
        return result;
    }

    /**
     * Writes the frame to the flash recorder, timestamped in microseconds from System.nanoTime. It
     * then saves three stills: the first recorded frame, the frame at flashTotalFrames / 2 and the
     * frame at flashTotalFrames. With 14 total frames the stills are frames 1, 7 and 14.
     */
    public final void recordFlashFrame(byte[] nv21) {
        if (nv21 == null) {
            return;
        }
        VideoRecorder recorder = flashRecorder;
        if (recorder != null) {
            byte[] yuvData = FileUtil.rotateNv21(nv21, getVideoWidth(), getVideoHeight(), (360 - rotation) % 360);
            long timestamp = System.nanoTime() / 1000L;
            writeFrame(recorder.encoder, timestamp, yuvData);
        }
        int count = flashFrameCount + 1;
        flashFrameCount = count;
        if (count == 1) {
            String msg = "recordVideo: recordFrame = " + flashFrameCount;
            saveImage(nv21, getVideoWidth(), getVideoHeight(), bizToken + "1", -1, "image_flash1");
        } else {
            int total = this.flashTotalFrames;
            if (count == total / 2) {
                String msg = "recordVideo: recordFrame = " + flashFrameCount;
                saveImage(nv21, getVideoWidth(), getVideoHeight(), bizToken + "2", -1, "image_flash2");
            } else if (count == total) {
                String msg = "recordVideo: recordFrame = " + flashFrameCount;
                saveImage(nv21, getVideoWidth(), getVideoHeight(), bizToken + "3", -1, "image_flash3");
            }
        }
    }

    /**
     * Uploads the main delta. creditType is the stored credit flag as 1 or 0 for a success code,
     * and -1 otherwise.
     */
    public void autoUpload(String api, int liveness, byte[] delta, int errorCode) {
        String msg2 = "mfxtest autoUpload: delta len =" + delta.length;
        int credit = ((Boolean) FileUtil2.getValue(context, "credit_is_check", Boolean.FALSE)).booleanValue() ? 1 : 0;
        int creditType = errorCode != 0 ? -1 : credit;
        UploadManager.getInstance().upload(context, api, bizToken, liveness, delta, creditType,
                sessionConfig.timeout, new UploadCallback() {
            @Override
            public void onFailure(int statusCode, byte[] responseBody) {
                String msg6 = "mfxtest autoUpload onFailure: response=" + new String(responseBody);
                // Uses the same failure split as autoUploadWhiteBalance, but only a liveness type
                // of 1 is retried; finishDetect passes 1 for a successful detection. A failure
                // payload goes straight to finishNotify2.
                if (statusCode >= 0 && statusCode != 500) {
                    FaceDetecter.finishNotify2(FaceDetecter.this, errorCode, false);
                } else {
                    FaceDetecter detecter = FaceDetecter.this;
                    if (detecter.autoUploadRetryCount++ < detecter.retryLimit) {
                        int type = liveness;
                        if (type == 1) {
                            detecter.autoUpload(api, type, delta, errorCode);
                            return;
                        }
                    }
                    FaceDetecter.finishNotify2(detecter, errorCode, false);
                }
            }

            @Override
            public void onSuccess(String s) {
                String msg9 = "autoUpload: live success = " + System.currentTimeMillis();
                String msg10 = "mfxtest autoUpload onSuccess: response=" + s;
                FaceDetecter.finishNotify2(FaceDetecter.this, errorCode, true);
            }
        });
    }

    /**
     * Builds the final delta from the recorded videos, the detection info and the tracking events,
     * then routes it according to offline state, session mode and result.
     */
    public void finishDetect(int notifyCode) {
        // type 1 marks a successful detection and 2 a failure; it becomes the liveness type passed
        // to autoUpload.
        int type = notifyCode != 0 ? 2 : 1;
        if (notifyCode != 0) {
            EventLogger.project = sdkProject;
            EventLogger logger = EventLogger.Holder.instance;
            if (notifyCode == 1) {
                EventReporter.report(logger.createEvent("fail_detect:time_out", bizToken, cameraMode));
            } else if (notifyCode == 5) {
                EventReporter.report(logger.createEvent("fail_detect:scrn_video_generate_fail", bizToken, cameraMode));
            } else if (notifyCode == 6) {
                EventReporter.report(logger.createEvent("fail_detect:local_video_detect_fail", bizToken, cameraMode));
            } else if (notifyCode == 8) {
                EventReporter.report(logger.createEvent("fail_detect:scrn_video_save_fail", bizToken, cameraMode));
            } else if (notifyCode == 4) {
                EventReporter.report(logger.createEvent("fail_detect:user_cancel", bizToken, cameraMode));
            } else {
                EventReporter.report(logger.createEvent("fail_detect:action_fail", bizToken, cameraMode));
            }
        }
        byte[] delta;
        try {
            byte[] videoData = "".getBytes();
            byte[] actionVideoData = "".getBytes();
            byte[] moveVideoData = "".getBytes();
            boolean videoOk;
            File videoFile;
            File actionVideoFile;
            File moveVideoFile;
            if (notifyCode == 0) {
                EventLogger.project = sdkProject;
                EventLogger logger = EventLogger.Holder.instance;
                EventReporter.report(logger.createEvent("video_detect", bizToken, cameraMode));
                // Only a success code checks a video: the action video in cameraMode 2 and the
                // flash video otherwise, polled by isVideoValid. Speed actions skip the check and
                // count as invalid.
                String checkPath = cameraMode == 2 ? actionVideoPath : this.videoPath;
                if (!isSpeedAction) {
                    videoOk = isVideoValid(checkPath);
                } else {
                    videoOk = false;
                }
                videoFile = !TextUtils.isEmpty(this.videoPath) ? new File(this.videoPath) : null;
                actionVideoFile = !TextUtils.isEmpty(actionVideoPath) ? new File(actionVideoPath) : null;
                moveVideoFile = !TextUtils.isEmpty(moveVideoPath) ? new File(moveVideoPath) : null;
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent(videoOk ? "video_detect_pass" : "video_detect_fail", bizToken,
                        cameraMode));
            } else {
                videoFile = null;
                actionVideoFile = null;
                moveVideoFile = null;
                videoOk = false;
            }
            if (!videoOk) {
                actionCopies.clear();
            }
            // Result code is 0 for success, 3002 for the timeout code 1, and 3003 for any other
            // failure.
            int resultCode = notifyCode == 0 ? 0 : notifyCode == 1 ? 3002 : 3003;
            // With safe data on, it stops the safe check. When a USB connection is reported
            // through reflection, it appends a CHECK_USB_CONNECT entry with detail 1 to the safe
            // config; a missing class or a failing call leaves usbConnected false.
            if (NativeSafeDataUtil.isSafeEnabled()) {
                TokenProvider.stopSafeCheck(this.context);
                Context context = this.context;
                boolean usbConnected = false;
                try {
                    Class usbUtilClass = Class.forName("vj1");
                    usbConnected = (Boolean) usbUtilClass.getMethod("isUsbConnected", Context.class)
                            .invoke(null, context);
                } catch (Throwable e) {
                }
                if (usbConnected) {
                    SafeConfigBean safeConfig = SafeWrapper.config;
                    if (safeConfig != null) {
                        List<SafeConfigBean.ExecBean> execList = safeConfig.getExec();
                        SafeConfigBean.ExecBean bean = new SafeConfigBean.ExecBean();
                        bean.setName("CHECK_USB_CONNECT");
                        ArrayList<String> detail = new ArrayList<>();
                        detail.add("1");
                        bean.setDetail(detail);
                        execList.add(bean);
                    }
                }
            }
            ArrayList safeData = new ArrayList<>();
            // Collects the face info list through the helper's reflective getter, falling back to
            // an empty list on any failure, then releases the helper.
            FaceInfoHelper helper = faceInfoHelper;
            if (helper != null) {
                List infoList;
                try {
                    Method method = helper.getInfoMethod;
                    infoList = method == null ? new ArrayList<>() : (List) method.invoke(helper.target, helper.session);
                } catch (Throwable e) {
                    infoList = new ArrayList<>();
                }
                safeData.addAll(infoList);
                faceInfoHelper.release();
            }
            String info = CryptoUtil.buildDetectInfo(notifyCode, resultCode, getSequenceArray(), actionCopies,
                    extraMode, evLight, flashSequence, sequenceIndex, safeData);
            // Reads each video into memory and deletes its file. A failed read becomes an empty
            // array, so getDelta2 always gets non-null bytes.
            if (videoFile != null) {
                videoData = FileUtil.readBytes(videoFile);
                if (videoData == null) {
                    videoData = "".getBytes();
                }
                videoFile.delete();
            }
            if (actionVideoFile != null) {
                byte[] data = FileUtil.readBytes(actionVideoFile);
                actionVideoData = data == null ? "".getBytes() : data;
                actionVideoFile.delete();
            }
            if (moveVideoFile != null) {
                byte[] data = FileUtil.readBytes(moveVideoFile);
                moveVideoData = data == null ? "".getBytes() : data;
                moveVideoFile.delete();
            }
            byte[] wb = "".getBytes();
            int sessionMode;
            // The white balance video joins the main delta offline and in session modes 3 and 5.
            // In session mode 0 it travels in its own upload, started by wbRecordListener.
            if (this.isOffline || (sessionMode = this.sessionConfig.mode) == 3 || sessionMode == 5) {
                wb = readWbVideo();
            }
            String events;
            // On success without white balance or exposure, the pass event is added and the event
            // log is dumped. Online with white balance or exposure, EventReporter.lastDump is
            // reused instead of dumping again. Failures always dump.
            if (notifyCode == 0) {
                if (!isWhiteBalance && !isExposure) {
                    EventLogger.project = sdkProject;
                    EventReporter.report(EventLogger.Holder.instance.createEvent("pass_detect", bizToken, cameraMode));
                    events = EventReporter.dump();
                } else if (!this.isOffline) {
                    events = EventReporter.lastDump;
                } else {
                    events = EventReporter.dump();
                }
            } else {
                events = EventReporter.dump();
            }
            byte[] hdImage;
            // At most one captured HD image is taken from the queue and compressed with
            // config.hdImageConfig; without one, an empty array is sent.
            if (config.collectPicture && hdImageQueue.size() > 0) {
                byte[] origin = hdImageQueue.take();
                hdImage = FileUtil.compressHdImage(this.context, origin, config.hdImageConfig);
            } else {
                hdImage = null;
            }
            byte[] hdData = hdImage == null ? "".getBytes() : hdImage;
            int mode = cameraMode;
            // cameraMode 2 sends the action video as the main video and no second video. Other
            // modes send the flash video as main and the action video as second.
            byte[] mainVideo = mode == 2 ? actionVideoData : videoData;
            byte[] secondVideo = mode == 2 ? "".getBytes() : actionVideoData;
            FrameSource source = this.frameSource;
            delta = detector.getDelta2(this.isOffline, info, notifyCode == 0, videoOk, events, "", mainVideo, wb,
                    secondVideo, moveVideoData, hdData, source.cameraParams, source.cameraInfo);
        } catch (Exception e) {
            e.printStackTrace();
            delta = "".getBytes();
        }
        // Online session mode 0 always uploads, and the outcome then arrives through
        // finishNotify2.
        if (!this.isOffline) {
            SessionConfig session = this.sessionConfig;
            if (session.mode == 0) {
                autoUpload(session.apiUrl, type, delta, notifyCode);
            }
            // On failure the session ends at once with an empty delta. Session mode 5 also sends
            // the Base64 delta through the uploader without waiting for its response.
            if (notifyCode != 0) {
                String deltaBase64 = Base64.encodeToString(delta, Base64.DEFAULT);
                if (this.sessionConfig.mode == 5) {
                    Uploader uploader = this.uploader;
                    if (uploader != null) {
                        uploader.uploadFile(bizToken, 2, deltaBase64, new ResponseCallback() {
                            @Override
                            public void onResponse(int status, String response) {}
                        });
                    }
                }
                finishLiveness(notifyCode, "".getBytes());
            } else {
                SessionConfig session1 = this.sessionConfig;
                int sessionMode = session1.mode;
                if (sessionMode == 0) {
                    // On success in session mode 0, a timer guards the upload: ((retryCount + 1) *
                    // timeout + 10) seconds, expressed in milliseconds, so retryCount 3 and a 10 s
                    // timeout give 50000 ms. Session mode 5 submits the delta and finishes
                    // directly, and other session modes pass the delta to finishLiveness.
                    long normalTimeout = ((long) (config.retryCount + 1) * session1.timeout + 10L) * 1000L;
                    timeoutTimer = new Timer();
                    UploadTimeoutTask task = new UploadTimeoutTask(this);
                    timeoutTimer.schedule(task, normalTimeout);
                } else if (sessionMode == 5) {
                    uploader.submit(delta);
                    release();
                    LivenessDetector.SingletonHolder.INSTANCE.onDetectFinished(CancelReason.LIVENESS_FINISH, getResultData(),
                            "".getBytes(), null);
                    release();
                } else {
                    finishLiveness(notifyCode, delta);
                }
            }
        } else {
            // Offline results go straight to the caller, carrying the delta only on success.
            finishLiveness(notifyCode, notifyCode != 0 ? "".getBytes() : delta);
        }
    }

    /**
     * Stores the rotated frame in native cache slot 4 at index moveFrameCount instead of writing
     * to the encoder. handleStepChange moves the cached frames into moveRecorder through addFrames
     * when step 3 ends.
     */
    public final void recordMoveVideo(byte[] data) {
        if (!isMoveEnabled()) {
            return;
        }
        String msg = "recordMoveVideo: moveVideoFrame = " + moveFrameCount;
        if (moveRecorder != null) {
            byte[] yuvData = FileUtil.rotateNv21(data, getVideoWidth(), getVideoHeight(), (360 - rotation) % 360);
            long timestamp = System.nanoTime() / 1000L;
            FaceDataCache.setNV21Data(4, moveFrameCount, timestamp, yuvData);
        }
    }

    /**
     * Feeds the jd recorder only while the last detect result asked for action recording; errors
     * are printed and the frame is dropped.
     */
    public final void recordJdVideo(FrameData frameData) {
        try {
            VideoRecorder recorder = jdRecorder;
            if (recorder != null && doActionRecord) {
                byte[] yuvData = FileUtil.rotateNv21(frameData.data, getVideoWidth(), getVideoHeight(),
                        (360 - rotation) % 360);
                long timestamp = frameData.timestamp;
                writeFrame(recorder.encoder, timestamp, yuvData);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Success finishes only once both the liveness upload (flashDone) and the white balance side
     * (hasDetectedFrame) are done; any failure finishes at once. finished makes either outcome
     * fire once, and both callers hold the instance lock.
     */
    public final void tryFinish(boolean success) {
        if (success) {
            if (flashDone && hasDetectedFrame && !finished) {
                finished = true;
                release();
                LivenessDetector.SingletonHolder.INSTANCE.onDetectFinished(CancelReason.LIVENESS_FINISH, getResultData(),
                        "".getBytes(), null);
            }
        } else if (!finished) {
            finished = true;
            release();
            LivenessDetector.SingletonHolder.INSTANCE.onDetectFinished(CancelReason.DATA_UPLOAD_FAIL, getResultData(),
                    "".getBytes(), null);
        }
    }

    /**
     * Parses config.badImageTypes as a JSON array, so "[1,3]" gives {1, 3}; optInt turns
     * non-numeric entries into 0. An empty or malformed string sends nothing to the detector.
     */
    public final void setBadImageTypes(int badType) {
        DetectConfig c = config;
        int[] types;
        if (!TextUtils.isEmpty(c.badImageTypes)) {
            try {
                JSONArray array = new JSONArray(c.badImageTypes);
                types = new int[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    types[i] = array.optInt(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                types = null;
            }
        } else {
            types = null;
        }
        if (types != null && types.length > 0) {
            LivenessDetector2 detector = this.detector;
            String msg = "try setBadImageTypeArray: handle = " + detector.handle + " tid:"
                    + Thread.currentThread().getId();
            synchronized (LivenessDetector2.class) {
                if (detector.handle != 0L) {
                    String msg2 = "setBadImageTypeArray: handle = " + detector.handle + " tid:"
                            + Thread.currentThread().getId();
                    FaceLiveDetector.getInstance().setBadImageTypeArray(detector.handle, badType, types);
                }
            }
        }
    }

    /**
     * Per-frame handler for detect results. It updates the step state, forwards the face
     * rectangle, lets handleStepChange act on transitions, then does the per-frame work for the
     * current step.
     */
    public void handleDetectResult(LivenessDetectResult result, FrameData data) {
        if (result == null || getCallback() == null) {
            return;
        }
        LivenessDetector2 detector = this.detector;
        synchronized (LivenessDetector2.class) {
            if (detector.handle != 0L) {
                FaceLiveDetector.getInstance().getCurrentStep(detector.handle);
            }
        }
        currentStep = result.getCurrentSetp();
        doActionRecord = result.isDoActionVideoRecord();
        failedFaceQualityInfo = result.getFailedFaceQualityInfo();
        lastStepReal = currentStep;
        // The face rectangle comes from the native detector, or from defaultRect when there is no
        // handle. It is passed to the helper as left, top, right, bottom through reflection, and
        // failures are ignored.
        if (faceInfoHelper != null) {
            LivenessDetector2 detector2 = this.detector;
            String msg = " try getFaceRect: handle = " + detector2.handle + " tid:" + Thread.currentThread().getId();
            int[] rect;
            synchronized (LivenessDetector2.class) {
                if (detector2.handle == 0L) {
                    rect = detector2.defaultRect;
                } else {
                    String msg2 = "getFaceRect: handle = " + detector2.handle + " tid:"
                            + Thread.currentThread().getId();
                    rect = FaceLiveDetector.getInstance().getFaceRect(detector2.handle);
                }
            }
            FaceInfoHelper helper = faceInfoHelper;
            int left = rect[0];
            int top = rect[1];
            int right = rect[2];
            int bottom = rect[3];
            try {
                Method method = helper.setFaceRectMethod;
                if (method != null) {
                    method.invoke(helper.target, helper.session, left, top, right, bottom);
                }
            } catch (Throwable e) {
            }
        }
        String msg = "handleDetectResult:" + result.toString();
        // lastStep is updated only after handleStepChange, so that call still sees the previous
        // frame's step.
        handleStepChange(result, data);
        lastStep = currentStep;
        // Modes 5 and 7 feed every frame outside steps 4, 16 and 17 into the all-frames recorder.
        if (currentStep != 4 && currentStep != 17 && currentStep != 16) {
            int mode = cameraMode;
            if (mode == 7 || mode == 5) {
                recordActionFrame(data.data);
            }
        }
        int qualityResult = result.getQualityResult();
        // Steps 1 and 4 skip this block and fall through to the mirror quality handling at the
        // end. Every step not handled below returns without further work.
        if (currentStep != 4 && currentStep != 1) {
            // Steps 2 and 3 record move frames. A quality event is reported only for a new value
            // in 1..18 other than 14, and never when config.ignoreQuality is set.
            if (currentStep == 2 || currentStep == 3) {
                recordMoveVideo(data.data);
                if (config.ignoreQuality || qualityResult <= 0 || qualityResult > 18 || qualityResult == 14
                        || lastQualityResult == qualityResult) {
                    return;
                }
                lastQualityResult = qualityResult;
                EventLogger.project = sdkProject;
                EventReporter.report(EventLogger.Holder.instance.createEvent("face_move:face_find", bizToken,
                        cameraMode));
                return;
            }
            // On a change of action index, the frames cached for the finished action are copied
            // into the action recorder and their count is kept in actionCopies; a still is saved
            // and a pass event reported. The first action, with lastAction still -1, has nothing
            // to close. Then the callback and an enter event announce the new action.
            if (currentStep == 5 || currentStep == 7) {
                recordActionVideo(data);
                int currentActionIndex = result.getCurrentActionIndex();
                int seletedAction = result.getSeletedAction();
                String msg3 = "coolor handleDetectResult: currentActionIndex = " + currentActionIndex
                        + "      , currentAction = " + seletedAction + "   lastIndex:" + lastActionIndex
                        + "  lastAction:" + lastAction;
                if (currentActionIndex != lastActionIndex) {
                    String msg5 = "update --currentActionIndex:" + currentActionIndex;
                    if (lastAction != -1) {
                        String msg6 = "update --lastAction:" + lastAction;
                        updateBestImage();
                        int copyActionData = FaceDataCache.copyActionData();
                        VideoRecorder recorder = this.actionRecorder;
                        if (recorder != null) {
                            recorder.addFrames(copyActionData);
                        }
                        actionCopies.add(Integer.valueOf(copyActionData));
                        saveImage(data.data, getVideoWidth(), getVideoHeight(), bizToken + lastActionIndex,
                                lastAction, "");
                        EventLogger.project = sdkProject;
                        EventReporter.report(buildActionEvent("pass", lastAction, bizToken));
                    }
                    getCallback().onActionChange(currentActionIndex, seletedAction);
                    EventLogger.project = sdkProject;
                    EventReporter.report(buildActionEvent("enter", seletedAction, bizToken));
                    lastAction = seletedAction;
                    lastActionIndex = currentActionIndex;
                }
                return;
            }
            // The quality callback is skipped only for values 6 or 7 that isFaceValidQualityLater
            // accepts. The fail_buffer event fires for new values in 1..16 other than 14.
            if (currentStep == 10) {
                String msg3 = "handleDetectResult: qualityErrorType = " + qualityResult;
                if (qualityResult != 6 && qualityResult != 7
                        || !isFaceValidQualityLater(qualityResult, config.mirrorCheckMode == 1)) {
                    getCallback().onFaceQuality(qualityResult);
                }
                if (qualityResult > 0 && qualityResult <= 16 && qualityResult != 14
                        && lastQualityResult != qualityResult) {
                    lastQualityResult = qualityResult;
                    EventLogger.project = sdkProject;
                    EventReporter.report(EventLogger.Holder.instance.createEvent("fail_buffer", bizToken, cameraMode,
                            qualityResult, UUID.randomUUID().toString(), failedFaceQualityInfo));
                }
                return;
            }
            // Step 17 does nothing until captureOk is set. Then each frame goes to the white
            // balance recorder and moves the camera through the white balance or exposure frames.
            // From the frameSequenceLen-th frame on the check runs on every frame, and reaching
            // exposureLimit forces a pass. With 10 and 30, checks start at frame 10 and frame 30
            // passes regardless.
            if (currentStep == 17) {
                if (!captureOk.get()) {
                    return;
                }
                VideoRecorder recorder = wbRecorder;
                if (recorder != null) {
                    byte[] yuvData = FileUtil.rotateNv21(data.data, getVideoWidth(), getVideoHeight(),
                            (360 - rotation) % 360);
                    long timestamp = data.timestamp;
                    writeFrame(recorder.encoder, timestamp, yuvData);
                }
                if (isWhiteBalance) {
                    int frame = wbFrameCount++;
                    frameSource.camera.setWhiteBalanceFrame(frame);
                    if (wbFrameCount >= this.frameSequenceLen) {
                        wbCheckPassed = FaceDelta.checkWhite(data.data, getVideoWidth(), getVideoHeight(),
                                wbFrameMin, wbFrameMax);
                    }
                } else if (isExposure) {
                    int frame = wbFrameCount++;
                    frameSource.camera.setExposureFrame(frame);
                    if (wbFrameCount >= this.frameSequenceLen) {
                        wbCheckPassed = FaceDelta.checkExposure(data.data, getVideoWidth(), getVideoHeight(),
                                wbFrameMin, wbFrameMax);
                    }
                }
                if (wbFrameCount == exposureLimit) {
                    wbCheckPassed = true;
                }
                // On a pass, the detector leaves white balance mode, the white balance recording
                // is stopped, and white balance on the camera returns to auto.
                if (wbCheckPassed) {
                    EventLogger logger = EventLogger.Holder.instance;
                    if (isWhiteBalance) {
                        EventLogger.project = sdkProject;
                        EventReporter.report(logger.createEvent("pass_whitebalance", bizToken, cameraMode));
                        EventLogger.project = sdkProject;
                        EventReporter.report(logger.createEvent("pass_whitebalance_frame:" + wbFrameCount, bizToken,
                                cameraMode));
                    } else if (isExposure) {
                        EventLogger.project = sdkProject;
                        EventReporter.report(logger.createEvent("pass_exposure", bizToken, cameraMode));
                        EventLogger.project = sdkProject;
                        EventReporter.report(logger.createEvent("pass_exposure_frame:" + wbFrameCount, bizToken,
                                cameraMode));
                    }
                    this.detector.setWhiteBalance(false);
                    stopWbRecording();
                    if (isWhiteBalance) {
                        frameSource.camera.setWhiteBalance("auto");
                    }
                }
                return;
            }
            // Step 12 only registers this instance for EV callbacks, and only when flash colors
            // are shown and the EV callback is enabled.
            if (currentStep == 12) {
                DetectConfig c = config;
                if (!c.showFlashColor) {
                    return;
                }
                if (c.enableEvCallback) {
                    frameSource.camera.setEvCallback((CameraController.EvCallback) this);
                }
                return;
            }
            // Flash step. A frame marked pending by the previous call is recorded first. Progress
            // is then stretched by total / (total - 2), so 0.5 with 14 total frames reports about
            // 0.583.
            if (currentStep == 14) {
                String color = null;
                if (flashPending) {
                    flashPending = false;
                    recordFlashFrame(data.data);
                }
                DetectResult callback = getCallback();
                float progress = result.getProgress();
                int total = this.flashTotalFrames;
                callback.onProgress(progress * (total * 1.0F / (total - 2)));
                // The first frame takes color 0 and brings flashFrameIndex to 1; the color changes
                // each time the index reaches playTime. With playTime 3, the first color lasts two
                // frames and every later one lasts three. flashPending is true from the first
                // frame on, so each following frame is recorded.
                if (firstFlash) {
                    firstFlash = false;
                    color = getNextFlashColor();
                }
                flashFrameIndex += 1L;
                flashPending = flashFrameIndex > 0;
                String msg3 = "doFlashLight: flashIndex = " + flashFrameIndex;
                if (flashFrameIndex == playTime + 0) {
                    flashFrameIndex = 0L;
                    color = getNextFlashColor();
                }
                flashText = color;
                // The color callback fires only when a new color differs from the last one shown.
                if (config.showFlashColor && color != null && !color.equals(lastFlashText)) {
                    getCallback().onFlashColor(flashText);
                    lastFlashText = flashText;
                }
                return;
            }
            if (currentStep == 19) {
                getCallback().onProgress(result.getProgress());
            }
            return;
        }
        // Mirror steps 1 and 4 send the quality value to the callback on every frame and report an
        // event for new values in 1..18 other than 14. In cameraMode 7 the event names the far
        // mirror for step 1 and the near mirror for step 4.
        if (qualityResult == 6 || qualityResult == 7) {
            isFaceValidQualityLater(qualityResult, config.mirrorCheckMode == 1);
        }
        getCallback().onFaceQuality(qualityResult);
        if (qualityResult > 0 && qualityResult <= 18 && qualityResult != 14 && lastQualityResult != qualityResult) {
            lastQualityResult = qualityResult;
            if (firstQualityFail) {
                System.currentTimeMillis();
                firstQualityFail = false;
            }
            String qualityError = cameraMode == 7 ? currentStep == 1 ? "fail_far_mirror" : "fail_near_mirror"
                    : "fail_mirror";
            EventLogger.project = sdkProject;
            EventReporter.report(EventLogger.Holder.instance.createEvent(qualityError, bizToken, cameraMode,
                    qualityResult, UUID.randomUUID().toString(), failedFaceQualityInfo, moveMode));
        }
    }

    // Builds the tracking event for entering or passing a single action.
    private static JSONObject buildActionEvent(String prefix, int action, String bizToken) {
        // Builds the event by hand, with liveness fixed at 2 and try_times at 0, and takes the
        // next shared EventLogger.index. lastEvent is set to the prefix alone. A JSON failure
        // returns null.
        JSONObject object;
        try {
            object = new JSONObject();
            object.put("event_id", UUID.randomUUID().toString());
            object.put("type", "track");
            object.put("project", EventLogger.project);
            object.put("time", System.currentTimeMillis());
            object.put("event", EventLogger.actionEventName(prefix, action));
            JSONObject properties = new JSONObject();
            properties.put("biz_token", bizToken);
            properties.put("liveness", 2);
            properties.put("try_times", 0);
            properties.put("index", ++EventLogger.index);
            object.put("properties", properties);
            EventLogger.lastEvent = prefix;
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }

    // Builds a tracking event carrying the image quality parameters, unless tracking is disabled.
    private static JSONObject buildQualityEvent(String event, String bizToken, int liveness, String quality) {
        // Returns null when tracking is disabled or when quality is not valid JSON object text.
        // Otherwise the quality parameters are nested under image_quality_param.
        JSONObject object;
        if (!EventLogger.disabled) {
            try {
                object = new JSONObject();
                object.put("type", "track");
                object.put("project", EventLogger.project);
                object.put("event_id", UUID.randomUUID().toString());
                object.put("time", System.currentTimeMillis());
                object.put("event", event);
                JSONObject properties = new JSONObject();
                properties.put("liveness", liveness);
                properties.put("biz_token", bizToken);
                properties.put("try_times", 0);
                properties.put("index", ++EventLogger.index);
                properties.put("image_quality_param", new JSONObject(quality));
                object.put("properties", properties);
                EventLogger.lastEvent = event;
            } catch (JSONException e) {
                e.printStackTrace();
                object = null;
            }
        } else {
            object = null;
        }
        return object;
    }

    /**
     * Starts screen recording on the media projection service only when screen recording applies,
     * the service is reachable, the API level is at least Lollipop, and the service has its
     * recorder enabled and is not already recording. When screen recording does not apply at all,
     * screenVideoOk is set so the finish check does not wait.
     */
    public final void startScreenRecording() {
        if (isScreenRecordingAllowed() && localVideoSupported && isSupportSaveVideo()) {
            ScreenRecordManager manager = ScreenRecordManager.Holder.instance;
            RecordStateCallback callback = new RecordStateCallback() {};
            WeakReference<MediaProjectionService> serviceRef = manager.serviceRef;
            if (serviceRef != null && serviceRef.get() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                MediaProjectionService service = manager.serviceRef.get();
                String msg1 = "service startRecording: isMediaRecorderEnable = " + service.mediaRecorderEnabled;
                String msg2 = "service startRecording: isMediaRecording = " + service.recording;
                service.recordListener = callback;
                if (service.mediaRecorderEnabled && !service.recording) {
                    DisplayMetrics metrics = service.metrics;
                    int widthPixels = metrics.widthPixels;
                    int densityDpi = metrics.densityDpi;
                    // The video height comes from config.screenRecordHeight. A value of 0 or one
                    // above the default height uses the default size; a smaller value scales the
                    // width by the default aspect ratio. If the defaults were 1280 by 720, a
                    // height of 960 would give 960 / (1280 / 720) = 540.
                    int height = FileUtil.getConfig(service.getApplicationContext()).screenRecordHeight;
                    int width;
                    if (height != 0) {
                        int defaultHeight = ScreenSize.defaultHeight;
                        if (height <= defaultHeight) {
                            width = (int) (height / (defaultHeight * 1.0F / ScreenSize.defaultWidth));
                        } else {
                            width = ScreenSize.defaultWidth;
                            height = ScreenSize.defaultHeight;
                        }
                    } else {
                        width = ScreenSize.defaultWidth;
                        height = ScreenSize.defaultHeight;
                    }
                    // The width is rounded up to an even value, so 541 becomes 542.
                    int evenWidth = width % 2 != 0 ? width + 1 : width;
                    int recordConfig = ScreenRecordConfig.value;
                    File filesDir = service.getFilesDir();
                    File dir = new File(filesDir, ".tempfiles");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The file is named after the biz token, or after the current time when there
                    // is no token, with the sc suffix, and it replaces any earlier file. An
                    // unwritable directory leaves outputFile null.
                    String token = FileUtil.getBizToken(service);
                    String name = TextUtils.isEmpty(token) ? "" + System.currentTimeMillis() : token;
                    File outputFile = new File(dir, name + "sc");
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                    service.outputFile = !dir.canWrite() ? null : outputFile;
                    boolean withAudio = TokenProvider.hasRecordAudioPermission(service);
                    (service.mediaRecorder = new MediaRecorder()).setVideoSource(2);
                    if (withAudio) {
                        service.mediaRecorder.setAudioSource(1);
                    }
                    service.mediaRecorder.setOutputFormat(2);
                    if (withAudio) {
                        service.mediaRecorder.setAudioEncoder(1);
                    }
                    service.mediaRecorder.setOutputFile(service.outputFile.getAbsolutePath());
                    service.mediaRecorder.setVideoEncoder(2);
                    service.mediaRecorder.setVideoSize(evenWidth, height);
                    service.mediaRecorder.setVideoFrameRate(30);
                    // The bit rate is width times height times 5, so 540 by 960 gives 2,592,000
                    // bits per second, at 30 frames per second.
                    service.mediaRecorder.setVideoEncodingBitRate(evenWidth * 5 * height);
                    service.mediaRecorder.setOnErrorListener(new RecorderErrorListener(service));
                    // A failed prepare releases the recorder and sets screenVideoOk, so the
                    // session can still finish without a screen video.
                    try {
                        service.mediaRecorder.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                        service.mediaRecorder.release();
                        service.mediaRecorder = null;
                        synchronized (stateLock) {
                            screenVideoOk.set(true);
                        }
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The first recording creates the virtual display on the recorder's
                        // surface; later recordings reuse the display by switching its surface.
                        VirtualDisplay display = service.virtualDisplay;
                        if (display == null) {
                            service.virtualDisplayCallback = new VirtualDisplayCallback(service);
                            service.virtualDisplay = service.mediaProjection.createVirtualDisplay("MediaRecorder",
                                    evenWidth, height, densityDpi, 16, service.mediaRecorder.getSurface(),
                                    service.virtualDisplayCallback, service.handler);
                        } else {
                            display.setSurface(service.mediaRecorder.getSurface());
                        }
                    }
                    service.mediaRecorder.start();
                    service.recording = true;
                }
            }
            return;
        }
        synchronized (stateLock) {
            screenVideoOk.set(true);
        }
    }

    /**
     * Runs once per step transition. It stores the detect result, tells the callback and the face
     * info helper about the new step, and reports final events. It then starts, stops and
     * reconfigures work for the step just entered.
     */
    public void handleStepChange(LivenessDetectResult result, FrameData data) {
        if (currentStep == lastStep) {
            return;
        }
        String msg = "handleStepChange: currentStep = " + currentStep + "   , lastStep = " + lastStep;
        detectResult = result.getDetectResult();
        getCallback().onStepChange(currentStep);
        int qualityResult = result.getQualityResult();
        FaceInfoHelper helper = faceInfoHelper;
        if (helper != null) {
            int step = currentStep;
            try {
                Method method = helper.setStepMethod;
                if (method != null) {
                    method.invoke(helper.target, helper.session, step);
                }
            } catch (Throwable e) {
            }
        }
        // Final events are reported at step 17, at step 16 when neither white balance nor exposure
        // is on, and at step 16 for a failure. The event buffer is flushed afterwards.
        if (currentStep == 17 || !isWhiteBalance && !isExposure && currentStep == 16
                || detectResult != 0 && currentStep == 16) {
            if (detectResult == 0) {
                int mode = cameraMode;
                if (mode == 2) {
                    if (isSpeedAction) {
                        EventLogger.project = sdkProject;
                        EventReporter.report(EventLogger.Holder.instance.createEvent("pass_speedaction", bizToken, mode));
                    } else {
                        EventLogger.project = sdkProject;
                        EventReporter.report(buildActionEvent("pass", lastAction, bizToken));
                    }
                } else if (mode == 3) {
                    EventLogger.project = sdkProject;
                    EventReporter.report(EventLogger.Holder.instance.createEvent("pass_flash_liveness", bizToken,
                            mode));
                }
                EventLogger.project = sdkProject;
                String token = bizToken;
                int mode2 = cameraMode;
                String quality = detector.getPassLivenessQualityInfo();
                EventReporter.report(buildQualityEvent("pass_liveness", token, mode2, quality));
            } else if (cameraMode == 2) {
                EventLogger.project = sdkProject;
                EventReporter.report(EventLogger.Holder.instance.createEvent("fail", lastAction, bizToken,
                        result.getActionFailType(), detectResult));
            }
            EventReporter.flush();
        }
        EventLogger logger = EventLogger.Holder.instance;
        // Step 1 begins the distance flow with the far-mirror thresholds. On a re-entry after any
        // earlier step, it first stops the all-frames, screen, move and flash recordings and
        // resets flash state and the helper. Failure events are chosen by the step that was left,
        // and the stills are cleared.
        if (currentStep == 1) {
            applyFlashConfig();
            if (lastStep != -1) {
                stopAllFramesRecord();
                stopScreenRecording();
                stopMoveRecording();
                stopFlashRecording();
                resetFlashStateAll();
                FaceInfoHelper helper1 = faceInfoHelper;
                if (helper1 != null) {
                    helper1.reset();
                }
            }
            startMode1Mirror();
            if (lastStep == 4) {
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("fail_near_mirror", bizToken, cameraMode, qualityResult,
                        UUID.randomUUID().toString(), failedFaceQualityInfo, moveMode));
            } else if (lastStep != 2 && lastStep != 3) {
                if (lastStep == 14) {
                    EventLogger.project = sdkProject;
                    EventReporter.report(logger.createEvent("fail_liveness", bizToken, cameraMode, qualityResult,
                            UUID.randomUUID().toString(), failedFaceQualityInfo, moveMode));
                }
            } else {
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("fail_face_move:face_loss", bizToken, cameraMode));
            }
            // enter_far_mirror is reported unless it was the last event or the step did not really
            // change.
            if (!EventLogger.lastEvent.equals("enter_far_mirror") && lastStepReal != currentStep) {
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("enter_far_mirror", bizToken, cameraMode));
            }
            flashFrameCount = 0;
            detectFrames.clear();
            actionFrames.clear();
        } else if (currentStep == 4) {
            firstQualityFail = true;
            lastAction = -1;
            lastActionIndex = -1;
            lastActionIndexR = -1;
            if (cameraMode == 7) {
                DetectConfig c = config;
                detector.setLiveConfig(0.5F, c.nearMirrorThreshold1, c.nearMirrorThreshold2, c.nearMirrorThreshold3,
                        0.5F, c.nearMirrorThreshold4, c.nearMirrorThreshold5, c.nearMirrorThreshold6,
                        c.nearMirrorThreshold7, c.nearMirrorThreshold8, c.nearMirrorThreshold9,
                        c.nearMirrorThreshold10, c.nearMirrorThreshold11, c.nearMirrorThreshold12,
                        c.nearMirrorThreshold13, c.nearMirrorThreshold14, 0.99F, c.nearMirrorThreshold15,
                        c.nearMirrorThreshold16, c.nearMirrorFlag, c.faceMinSize, c.checkMultiFace,
                        c.faceMultiMinSize);
            } else {
                applyMirrorConfig();
                startMode1Mirror();
            }
            if (lastStep != -1 && cameraMode == 5) {
                int[] sequence = config.flashActionSequence;
                if (sequence != null && sequence.length > 1) {
                    TokenProvider.shuffleActions(sequence, false);
                    config.flashActionSequence = sequence;
                    detector.resetAction(sequence);
                }
            }
            // Coming from step 3, the last move frame is cached, all cached move frames are handed
            // to moveRecorder, and that recording is stopped. Coming from any other earlier step,
            // the flash, action, jd and related recordings are stopped as the attempt restarts.
            if (lastStep == 3) {
                recordMoveVideo(data.data);
                if (this.moveRecorder != null) {
                    int copyActionData = FaceDataCache.copyActionData();
                    String msg2 = "handleStepChange: move size = " + copyActionData;
                    this.moveRecorder.addFrames(copyActionData);
                }
                stopMoveRecording();
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("pass_face_move", bizToken, cameraMode));
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("enter_near_mirror", bizToken, cameraMode));
            } else if (lastStep != -1) {
                stopFlashRecording();
                if (cameraMode != 7) {
                    stopScreenRecording();
                }
                stopActionRecording();
                if (cameraMode == 5) {
                    stopAllFramesRecord();
                }
                stopJdRecording();
                FaceInfoHelper helper1 = faceInfoHelper;
                if (helper1 != null) {
                    helper1.reset();
                }
            }
            if (lastStep == 12) {
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("fail_ev", bizToken, cameraMode, qualityResult,
                        UUID.randomUUID().toString(), failedFaceQualityInfo, moveMode));
            }
            if (lastStep != 14 && lastStep != 19) {
                if (lastStep == 7) {
                    EventLogger.project = sdkProject;
                    EventReporter.report(logger.createEvent("fail", lastAction, bizToken, result.getActionFailType(),
                            detectResult));
                }
            } else {
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("fail_liveness", bizToken, cameraMode, qualityResult,
                        UUID.randomUUID().toString(), failedFaceQualityInfo, moveMode));
            }
            // enter_mirror is reported unless it was the last event or the step did not really
            // change. Flash state and stills are then reset for the new attempt.
            if (!EventLogger.lastEvent.equals("enter_mirror") && lastStepReal != currentStep) {
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("enter_mirror", bizToken, cameraMode));
            }
            resetFlashStateAll();
            flashFrameCount = 0;
            detectFrames.clear();
            actionFrames.clear();
        } else if (currentStep == 2) {
            EventLogger.project = sdkProject;
            EventReporter.report(logger.createEvent("pass_far_mirror", bizToken, cameraMode));
            EventLogger.project = sdkProject;
            EventReporter.report(logger.createEvent("enter_face_move", bizToken, cameraMode));
            startAllFramesRecord();
            startScreenRecording();
            if (!isMoveEnabled()) {
                moveRecordOk.set(true);
            } else {
                LogDebug.debug("FaceDetecterImpl", "==startMoveRecording...");
                try {
                    VideoRecorder recorder = new VideoRecorder(context, bizToken + "mo");
                    this.moveRecorder = recorder;
                    recorder.captureMode = CaptureMode.Batch;
                    if (recordEnabled) {
                        new VideoRecordTask(recorder, this.moveRecordListener, videoWidth, videoHeight);
                    }
                    this.moveRecorder.prepare();
                    this.moveRecorder.startRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (currentStep == 6) {
            if (audioPlayTime > 0.0) {
                startScreenRecording();
                startAllFramesRecord();
            }
            EventLogger.project = sdkProject;
            EventReporter.report(logger.createEvent("pass_mirror", bizToken, cameraMode, detector.getPassMirrorQualityInfo()));
            EventLogger.project = sdkProject;
            EventReporter.report(logger.createEvent("enter_hint", bizToken, cameraMode));
        } else if (currentStep == 7) {
            if (lastStep == 4) {
                EventLogger.project = sdkProject;
                String token = bizToken;
                int mode = cameraMode;
                String quality = detector.getPassMirrorQualityInfo();
                EventReporter.report(buildQualityEvent("pass_mirror", token, mode, quality));
            } else if (lastStep == 6) {
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("pass_hint", bizToken, cameraMode));
            }
            EventLogger.project = sdkProject;
            EventReporter.report(logger.createEvent("enter_liveness", bizToken, cameraMode));
            applyStepConfig();
            startActionRecording();
            if (audioPlayTime == 0.0) {
                startScreenRecording();
                startAllFramesRecord();
            }
        } else if (currentStep != 9) {
            // Step 10 loads the buffer thresholds, with 0.37F as the fixed fifth value. Coming
            // from step 7 or 9, it closes the last action the same way an action change does in
            // handleDetectResult, then stops action recording.
            if (currentStep == 10) {
                DetectConfig c = config;
                detector.setLiveConfig(0.5F, c.bufferThreshold1, c.bufferThreshold2, c.bufferThreshold3, 0.37F,
                        c.bufferThreshold4, c.bufferThreshold5, c.bufferThreshold6, c.bufferThreshold7,
                        c.bufferThreshold8, c.bufferThreshold9, c.bufferThreshold10, c.bufferThreshold11,
                        c.bufferThreshold12, c.bufferThreshold13, c.bufferThreshold14, 0.99F, c.bufferThreshold15,
                        c.bufferThreshold16, c.checkFaceIntegrity, c.faceMinSize, c.checkMultiFace,
                        c.faceMultiMinSize);
                if (lastStep != 7 && lastStep != 9) {
                    if (lastStep == 12) {
                        EventLogger.project = sdkProject;
                        EventReporter.report(logger.createEvent("fail_ev", bizToken, cameraMode, qualityResult,
                                UUID.randomUUID().toString(), failedFaceQualityInfo));
                    }
                } else {
                    EventLogger.project = sdkProject;
                    EventReporter.report(buildActionEvent("pass", lastAction, bizToken));
                    recordActionVideo(data);
                    saveImage(data.data, getVideoWidth(), getVideoHeight(), bizToken + "ac" + lastActionIndex,
                            lastAction, "");
                    updateBestImage();
                    int copyActionData = FaceDataCache.copyActionData();
                    VideoRecorder recorder = this.actionRecorder;
                    if (recorder != null) {
                        recorder.addFrames(copyActionData);
                    }
                    actionCopies.add(Integer.valueOf(copyActionData));
                    stopActionRecording();
                }
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("enter_buffer", bizToken, cameraMode));
            } else if (currentStep == 17) {
                detectResult = result.getDetectResult();
                if (detectResult == 0) {
                    if (cameraMode == 2) {
                        recordActionVideo(data);
                        saveImage(data.data, getVideoWidth(), getVideoHeight(), bizToken + lastActionIndex,
                                lastAction, "");
                        if (this.actionRecorder != null) {
                            int copyActionData = FaceDataCache.copyActionData();
                            this.actionRecorder.addFrames(copyActionData);
                            actionCopies.add(Integer.valueOf(copyActionData));
                        }
                    } else {
                        recordFlashFrame(data.data);
                        recordActionFrame(data.data);
                    }
                    stopAllRecordingsAndCheck();
                    String msg2 = "handleStepChange: mLivenessConfig.isCollecPicture() = " + config.collectPicture;
                    if (config.collectPicture) {
                        EventLogger.project = sdkProject;
                        EventReporter.report(logger.createEvent("enter_hd_image", bizToken, cameraMode));
                        frameSource.camera.takePicture((CameraController.PictureCallback) this);
                    } else {
                        if (isWhiteBalance) {
                            EventLogger.project = sdkProject;
                            EventReporter.report(logger.createEvent("enter_whitebalance", bizToken, cameraMode));
                        } else if (isExposure) {
                            EventLogger.project = sdkProject;
                            EventReporter.report(logger.createEvent("enter_exposure", bizToken, cameraMode));
                        }
                        startWbRecording();
                    }
                } else {
                    detector.setWhiteBalance(false);
                    hasDetectedFrame = true;
                    synchronized (stateLock) {
                        wbVideoOk.set(true);
                        captureOk.set(true);
                    }
                }
            } else if (currentStep == 5) {
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("pass_mirror", bizToken, cameraMode,
                        detector.getPassMirrorQualityInfo()));
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("enter_liveness", bizToken, cameraMode));
                FaceDataCache.clearNV21CacheSize(4);
                actionCopies.clear();
                applyStepConfig();
                startJdRecording();
                startActionRecording();
                startScreenRecording();
            } else if (currentStep == 19) {
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("pass_mirror", bizToken, cameraMode,
                        detector.getPassMirrorQualityInfo()));
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("enter_liveness", bizToken, cameraMode));
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("enter_speedaction", bizToken, cameraMode));
                startScreenRecording();
            } else if (currentStep == 8) {
                if (cameraMode == 2) {
                    EventLogger.project = sdkProject;
                    EventReporter.report(logger.createEvent("fail", lastAction, bizToken, result.getActionFailType(),
                            detectResult));
                }
                getCallback().onActionFail(result.getActionFailType(), result.getCurrentActionIndex());
            } else if (currentStep == 12) {
                int mode = cameraMode;
                if (mode == 3) {
                    EventLogger.project = sdkProject;
                    EventReporter.report(buildQualityEvent("pass_mirror", bizToken, mode,
                            detector.getPassMirrorQualityInfo()));
                } else if (mode == 5) {
                    EventLogger.project = sdkProject;
                    EventReporter.report(buildQualityEvent("pass_buffer", bizToken, mode,
                            detector.getPassMirrorQualityInfo()));
                } else if (mode == 7) {
                    EventLogger.project = sdkProject;
                    EventReporter.report(buildQualityEvent("pass_near_mirror", bizToken, mode,
                            detector.getPassMirrorQualityInfo()));
                }
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("enter_ev", bizToken, cameraMode));
                getCallback().onProgress(0.0F);
            } else if (currentStep == 14) {
                if (lastStep == 12) {
                    EventLogger.project = sdkProject;
                    EventReporter.report(logger.createEvent("pass_ev", bizToken, cameraMode));
                    int mode = cameraMode;
                    if (mode == 3) {
                        EventLogger.project = sdkProject;
                        EventReporter.report(logger.createEvent("enter_liveness", bizToken, mode));
                    }
                    EventLogger.project = sdkProject;
                    EventReporter.report(logger.createEvent("enter_flash_liveness", bizToken, cameraMode));
                }
                if (cameraMode == 7) {
                    DetectConfig c = config;
                    detector.setLiveConfig(0.5F, c.flashThreshold1, c.flashThreshold2, c.flashThreshold3, 0.5F,
                            c.flashThreshold4, c.flashThreshold5, c.flashThreshold6, c.flashThreshold7,
                            c.flashThreshold8, c.flashThreshold9, c.flashThreshold10, c.flashThreshold11,
                            c.flashThreshold12, c.flashThreshold13, c.flashThreshold14, 0.99F, c.flashThreshold15,
                            c.flashThreshold16, c.checkFaceIntegrity, c.faceMinSize, c.checkMultiFace,
                            c.faceMultiMinSize);
                } else {
                    applyStepConfig();
                }
                startFlashRecording();
                if (cameraMode == 3) {
                    startScreenRecording();
                }
            } else if (currentStep == 13) {
                getCallback().onProgress(0.0F);
                EventLogger.project = sdkProject;
                EventReporter.report(logger.createEvent("ev_too_high", bizToken, cameraMode));
            } else if (currentStep == 16) {
                detectResult = result.getDetectResult();
                String msg2 = "packageDelta: detectResult=" + result;
                stopAllRecording();
                if (detectResult == 0) {
                    if (config.collectPicture && !isWhiteBalance && !isExposure) {
                        EventLogger.project = sdkProject;
                        EventReporter.report(logger.createEvent("enter_hd_image", bizToken, cameraMode));
                        frameSource.camera.takePicture((CameraController.PictureCallback) this);
                    }
                    if (!isWhiteBalance && !isExposure) {
                        hasDetectedFrame = true;
                        synchronized (stateLock) {
                            wbVideoOk.set(true);
                        }
                        if (detectResult != 0) {
                            synchronized (stateLock) {
                                captureOk.set(true);
                            }
                        }
                        if (cameraMode == 2) {
                            recordActionVideo(data);
                            if (!isSpeedAction) {
                                saveImage(data.data, getVideoWidth(), getVideoHeight(), bizToken + lastActionIndex,
                                        lastAction, "");
                            }
                            if (this.actionRecorder != null) {
                                int copyActionData = FaceDataCache.copyActionData();
                                this.actionRecorder.addFrames(copyActionData);
                                actionCopies.add(Integer.valueOf(copyActionData));
                            }
                        } else {
                            recordFlashFrame(data.data);
                            recordActionFrame(data.data);
                        }
                        stopAllRecordingsAndCheck();
                    }
                }
                String msg3 = "handleStepChange: mDetectResult = " + detectResult;
                if (detectResult != 0) {
                    synchronized (stateLock) {
                        captureOk.set(true);
                    }
                    String msg5 = "handleStepChange: mDetectResult = " + detectResult;
                    finishDetect(detectResult);
                }
            }
        }
    }

    /**
     * Looks for the camera mode among the first four ErrorCodeEnum values and stores the match, or
     * null, as the live type; no other field of the result is set.
     */
    public final DetectParams buildDetectParams(DetectConfig detectConfig) {
        DetectParams params = new DetectParams();
        int mode = cameraMode;
        ErrorCodeEnum[] values = ErrorCodeEnum.values();
        int i = 0;
        ErrorCodeEnum found;
        while (true) {
            if (i >= 4) {
                found = null;
                break;
            }
            found = values[i];
            if (found.value == mode) {
                break;
            }
            i++;
        }
        params.liveType = found;
        float time = detectConfig.farMirrorThreshold12;
        getSequenceLength();
        if (getSequenceLength() == 1) {
            int[] sequence = detectConfig.actionSequence;
            if (sequence != null) {
                int actionType = sequence[0];
                if (actionType == 1) {
                    String blink = config.blinkText;
                } else if (actionType == 2) {
                    String mouth = config.mouthText;
                } else if (actionType == 3) {
                    String shake = config.shakeText;
                } else if (actionType == 4) {
                    String nod = config.nodText;
                }
            }
        }
        SdkVersion version = SdkVersion.values()[cameraMode2];
        return params;
    }

    /**
     * Maps a result code to a cancel reason. Codes 2 and 10 have their own reasons only in
     * cameraMode 5, and any unmapped code counts as a liveness failure. For an online session in
     * mode 3, the best image and, depending on camera mode, the mirror image or the near and far
     * images are added to resultImages. The session is released before the caller is told.
     */
    public final void finishLiveness(int result, byte[] delta) {
        CancelReason reason = CancelReason.LIVENESS_FAILURE;
        if (result == 1) {
            reason = CancelReason.LIVENESS_TIME_OUT;
        } else if (result == 0) {
            reason = CancelReason.LIVENESS_FINISH;
        } else if (result == 4) {
            reason = CancelReason.USER_CANCEL;
        } else if (result == 5) {
            reason = CancelReason.SCRN_RECORD_FAIL;
        } else if (result == 6) {
            reason = CancelReason.VIDEO_RECORD_FAIL;
        } else if (result == 8) {
            reason = CancelReason.VIDEO_SAVE_FAIL;
        } else if (cameraMode == 5) {
            if (result == 2) {
                reason = CancelReason.ACTIVE_FLASH_ACTION_ERROR;
            } else if (result == 10) {
                reason = CancelReason.ACTIVE_FLASH_ACTION_TIMEOUT;
            }
        }
        if (isExposureModeAllowed()) {
            LivenessDetector2 detector = this.detector;
            if (detector != null) {
                byte[] originImage = detector.getImageBest2();
                if (originImage != null) {
                    resultImages.put("image_best", originImage);
                }
            }
        }
        boolean allowed = isExposureModeAllowed();
        byte[] farImage = null;
        if (allowed && cameraMode == 2) {
            LivenessDetector2 detector = this.detector;
            byte[] mirrorImage;
            if (detector == null) {
                mirrorImage = null;
            } else {
                String msg = "try getActionMirrorBest: handle = " + detector.handle + " tid:"
                        + Thread.currentThread().getId();
                synchronized (LivenessDetector2.class) {
                    if (detector.handle == 0L) {
                        mirrorImage = null;
                    } else {
                        String msg2 = "getActionMirrorBest: handle = " + detector.handle + " tid:"
                                + Thread.currentThread().getId();
                        mirrorImage = FaceLiveDetector.getInstance().getActionLookMirrorBest(detector.handle);
                    }
                }
            }
            if (mirrorImage != null) {
                resultImages.put("image_mirror", mirrorImage);
            }
        }
        if (isExposureModeAllowed() && cameraMode == 7) {
            LivenessDetector2 detector = this.detector;
            byte[] nearImage;
            if (detector == null) {
                nearImage = null;
            } else {
                nearImage = detector.getImageBest2();
            }
            LivenessDetector2 detector2 = this.detector;
            if (detector2 != null) {
                farImage = detector2.getFarMirrorImage2();
            }
            if (nearImage != null) {
                resultImages.put("image_near_mirror", nearImage);
            }
            if (farImage != null) {
                resultImages.put("image_far_mirror", farImage);
            }
        }
        release();
        LivenessDetector.SingletonHolder.INSTANCE.onDetectFinished(reason, getResultData(), delta, resultImages);
    }

    /**
     * Sets up a session. Any Throwable, or a failed native init, releases the session and reports
     * FACE_INIT_FAIL.
     */
    @Override
    public void init(Context context) {
        try {
            super.init(context);
            this.context = context;
            initFlag.set(false);
            resultImages = new HashMap<>();
            File filesDir = context.getFilesDir();
            File tempFile = new File(filesDir, ".tempfiles");
            // Wipes and recreates the .tempfiles cache directory, so files from an earlier session
            // are gone.
            if (tempFile.exists()) {
                FileUtil.delete(tempFile);
            }
            tempFile.mkdirs();
            resetRecordFlags();
            // Offline state, session settings, cache directory and biz token are fixed here,
            // before any recorder or path uses them.
            this.isOffline = SdkConfig.offline;
            sessionConfig = LivenessDetector.SingletonHolder.INSTANCE.uploadInfo;
            cacheDir = tempFile.getAbsolutePath();
            this.frameSource.listener = this;
            bizToken = FileUtil.getBizToken(context);
            String msg = "init: thread id = " + Thread.currentThread().getId();
            DetectConfig detectConfig = FileUtil.getConfig(context);
            config = detectConfig;
            recordMode = detectConfig.recordMode;
            // Online, an action video is uploaded only when configured and not a speed action, and
            // a flash video only when configured; offline, both are always recorded.
            boolean speed = isSpeedAction = detectConfig.speedAction;
            boolean offlineMode = this.isOffline;
            isActionVideoUpload = offlineMode || detectConfig.actionVideoUpload && !speed;
            flashRecordEnabled = offlineMode || detectConfig.flashVideoUpload;
            int moveType = detectConfig.moveRecordType;
            moveRecordType = moveType;
            int moveFrames = moveFrameCount = detectConfig.moveFrameCount;
            // The condition reduces to a move record type of 0, in which case no move recording
            // runs and its flag is set now.
            if ((moveType != 1 || moveFrames <= 0) && moveType == 0) {
                synchronized (stateLock) {
                    moveRecordOk.set(true);
                }
            }
            DetectConfig config2 = config;
            moveMode = config2.mirrorExtra1;
            cameraMode2 = config2.cameraMode2;
            if ((cameraMode = config2.cameraMode) == 7) {
                cameraMode2 = 3;
            }
            retryLimit = config2.retryCount;
            detectFps = config2.detectFps;
            int videoMode = config2.saveVideoMode;
            saveVideoMode = videoMode;
            // For speed actions with recordMode 0, saveVideoMode 1 or 2 becomes 3, which keeps
            // stills but no local video; no action recording runs either.
            if (isSpeedAction) {
                livenessType = config2.speedLivenessType;
                if (recordMode == 0 && (videoMode == 1 || videoMode == 2)) {
                    saveVideoMode = 3;
                }
                actionRecordOk.set(true);
            } else {
                livenessType = config2.livenessType;
            }
            DetectConfig config3 = config;
            flashSequences = config3.flashSequences;
            this.playTime = config3.playTime;
            sdkProject = "liveness-sdk";
            getFlashNumber();
            this.isWhiteBalance = FileUtil.isWhiteBalanceEnabled(context);
            isExposure = FileUtil.isExposureEnabled(context);
            boolean whiteBalance = this.isWhiteBalance;
            // frameSequenceLen comes from the white balance start frame, or else from the second
            // entry of frame_sequence in the stored exposure_info JSON, with 10 as the default.
            // For example, {"frame_sequence":[5,12]} gives 12.
            int flashCount = 10;
            if (whiteBalance) {
                flashCount = FileUtil.getWbStartFrame(context);
            } else {
                String info = (String) FileUtil2.getValue(context, "exposure_info", "");
                if (!TextUtils.isEmpty(info)) {
                    try {
                        flashCount = new JSONObject(info).getJSONArray("frame_sequence").optInt(1, 10);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            frameSequenceLen = flashCount;
            exposureLimit = this.isWhiteBalance ? FileUtil.getWbMaxFrames(context)
                    : FileUtil.getExposureMaxFrames(context);
            wbFrameMin = this.isWhiteBalance ? FileUtil.getWbThresholdMin(context)
                    : FileUtil.getExposureThresholdMin(context);
            wbFrameMax = this.isWhiteBalance ? FileUtil.getWbThresholdMax(context)
                    : FileUtil.getExposureThresholdMax(context);
            this.audioPlayTime = getAudioPlayTime();
            localVideoSupported = FileUtil.isLocalVideoSupported(context);
            String msg1 = "init: isSupportLocalVideosAndScreenRecord = " + localVideoSupported;
            checkLocalVideo = config.checkLocalVideo;
            int[] sequenceArray = getSequenceArray();
            // cameraMode 5 always uses a crop width of 1.
            int cropWidth = cameraMode == 5 ? 1 : config.cropWidth;
            CaptureModeFlag.instance.start();
            // A fresh native detector is created after CaptureModeFlag starts. A speed action uses
            // the top-speed live type; otherwise the type is picked from ErrorCode2 by cameraMode
            // index.
            LivenessDetector2 newDetector = detector = new LivenessDetector2();
            ErrorCode2 liveType = isSpeedAction ? ErrorCode2.FaceliveLivenessLiveTypeTopSpeed
                    : ErrorCode2.values()[cameraMode];
            double playTime2 = this.audioPlayTime;
            double fps = detectFps;
            int detectTime = config.detectTime;
            int sequenceLength = getSequenceLength();
            boolean collectPicture = config.collectPicture;
            byte[] rectImage = FileUtil.loadModel(context, CropType.RECT);
            byte[] landmarkImage = FileUtil.loadModel(context, CropType.LMK);
            byte[] actionImage = FileUtil.loadModel(context, CropType.ACTION);
            String userId = sessionConfig.userId;
            String deviceInfo = FileUtil.getDeviceInfo(context);
            int type = livenessType;
            int oneByOneSequenceLength = flashSequenceLength;
            int play = this.playTime;
            DetectConfig c = config;
            boolean ret = newDetector.init(liveType, playTime2, fps, cropWidth, detectTime, sequenceLength,
                    sequenceArray, collectPicture, rectImage, landmarkImage, actionImage, userId, deviceInfo, type,
                    oneByOneSequenceLength, play, c.flashPrepareFrames, c.transformTime, c.dialogCount, c.dialogFps,
                    c.maxActionTime, c.minActionTime, "", c.actionInterval, !c.showFlashColor, c.occlusion,
                    c.almEnabled, c.ignoreQuality, c.strictQuality, c.nearMirrorThreshold11, c.strictAction,
                    c.qualityLevel, this.isOffline, c.speedActionCount, c.uploadFrames, c.uploadLandmarks,
                    c.uploadVideo, this.context.getPackageName());
            // When native init fails, the session is released and reported as FACE_INIT_FAIL
            // instead of continuing.
            if (!ret) {
                release();
                LivenessDetector.SingletonHolder.INSTANCE.onDetectFinished(CancelReason.FACE_INIT_FAIL, getResultData(),
                        "".getBytes(), null);
                return;
            }
            int mode = cameraMode;
            // Distance flash is enabled only for cameraMode 3 or 7 with config.distanceFlag set.
            boolean distance = (mode == 3 || mode == 7) && config.distanceFlag;
            detector.setDistanceFlash(distance);
            SdkSettings sdkSettings = config.sdkSettings;
            detector.setSdkSettings(sdkSettings);
            int deviceType = config.deviceType;
            detector.setDeviceType(deviceType);
            String msg2 = "init: ret = " + ret;
            // Without white balance or exposure there will be no separate upload or video, so
            // those flags are set now; otherwise the detector is put into white balance mode.
            if (!this.isWhiteBalance && !isExposure) {
                hasDetectedFrame = true;
                synchronized (stateLock) {
                    wbVideoOk.set(true);
                }
            } else {
                detector.setWhiteBalance(true);
            }
            if (!config.collectPicture) {
                synchronized (stateLock) {
                    captureOk.set(true);
                }
            }
            // cameraMode 2 with flashType 2 drops storage recording. Any other non-zero recordMode
            // needs storage video, and both are turned off when local video is unsupported.
            int type2 = flashType = config.flashType;
            if (cameraMode == 2) {
                if (type2 == 2) {
                    recordMode = 0;
                    needRecordStorageVideo = false;
                } else if (recordMode != 0) {
                    needRecordStorageVideo = true;
                }
            } else if (recordMode != 0) {
                needRecordStorageVideo = true;
            }
            if (!localVideoSupported) {
                needRecordStorageVideo = false;
                recordMode = 0;
            }
            String msg3 = "needRecordStorageVideo:" + needRecordStorageVideo;
            String msg4 = "storageVideoMode:" + recordMode;
            // A jd video exists only for cameraMode 2 with a flashType other than 1.
            if (flashType == 1 || cameraMode != 2) {
                synchronized (stateLock) {
                    jdVideoOk.set(true);
                }
            }
            applyActionConfig();
            if (cameraMode == 7) {
                applyFlashConfig();
            } else {
                applyMirrorConfig();
            }
            FrameSource source = this.frameSource;
            // The video size swaps the preview width and height, unless swapVideoSize is set.
            videoWidth = source.previewHeight;
            videoHeight = source.previewWidth;
            String msg5 = "init: video witdh height = " + videoWidth + ", " + videoHeight;
            DetectConfig config6 = config;
            if (config6.swapVideoSize) {
                FrameSource source1 = this.frameSource;
                videoHeight = source1.previewHeight;
                videoWidth = source1.previewWidth;
            }
            setBadImageTypes(config6.badImageType);
            // Presets flags for recordings the camera mode never starts: cameraMode 2 has no
            // all-frames, move or flash video; 5 has no move video; 3 has no all-frames, move or
            // action video; 7 has no action video.
            int mode2 = cameraMode;
            if (mode2 == 2) {
                synchronized (stateLock) {
                    allFramesOk.set(true);
                    moveRecordOk.set(true);
                    videoGenerateOk.set(true);
                }
            } else if (mode2 == 5) {
                synchronized (stateLock) {
                    moveRecordOk.set(true);
                }
            } else if (mode2 == 3) {
                synchronized (stateLock) {
                    allFramesOk.set(true);
                    moveRecordOk.set(true);
                    actionRecordOk.set(true);
                }
            } else if (mode2 == 7) {
                synchronized (stateLock) {
                    actionRecordOk.set(true);
                }
            }
            detectParams = buildDetectParams(config);
            // The camera opens last, after the detector and all flags are set up.
            startDetector();
            DetectConfig config7 = config;
            boolean recIntra = config7.recordIntra;
            boolean recFailTtl = config7.recordFailTtl;
            // The face info helper runs only when it is enabled and recording of intra data or
            // failures is requested.
            if (config7.faceInfoEnabled && (recIntra || recFailTtl)) {
                int recBad = config7.recordBad;
                (faceInfoHelper = new FaceInfoHelper(this.context)).configure(recFailTtl, recIntra, recBad);
                faceInfoHelper.start();
            }
            if (NativeSafeDataUtil.isSafeEnabled()) {
                TokenProvider.startSafeCheck(this.context);
            }
        } catch (Throwable e) {
            release();
            LivenessDetector.SingletonHolder.INSTANCE.onDetectFinished(CancelReason.FACE_INIT_FAIL, getResultData(),
                    "".getBytes(), null);
        }
    }

    /**
     * Recording path for camera frames. On the first frame, the FRAME_STACK property is checked
     * once and appended to the safe config when the check returns anything. Every frame is then
     * offered to the jd recorder and, depending on recordMode, to the mode-1 or mode-2 recorder.
     * Errors are printed and the frame is dropped.
     */
    public void onPreviewFrame(FrameData frameData, Camera camera) {
        if (!initFlag.get()) {
            SafeConfigBean.PropertyBean property = SafeWrapper.frameStackProperty;
            if (property != null) {
                List<String> list = SdkContext.getInstance().checkProperty(context, "FRAME_STACK",
                        property.getDetail());
                if (list != null && !list.isEmpty()) {
                    SafeConfigBean safeConfig = SafeWrapper.config;
                    ArrayList<SafeConfigBean.PropertyBean> properties = new ArrayList<>();
                    properties.add(property);
                    safeConfig.appendProperty(properties);
                }
            }
            initFlag.set(true);
        }
        try {
            recordJdVideo(frameData);
            if (recordMode == 1) {
                recordMode1Frame(frameData);
            }
            if (recordMode == 2) {
                recordWhiteBalance(frameData);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the captured HD image. It starts white balance or exposure recording when either is
     * on, queues the image for finishDetect, and marks the capture done and rechecks completion
     * under stateLock.
     */
    public void onHdImage(byte[] hd) {
        EventLogger.project = sdkProject;
        EventLogger logger = EventLogger.Holder.instance;
        EventReporter.report(logger.createEvent("pass_hd_image", bizToken, cameraMode));
        if (isWhiteBalance) {
            EventLogger.project = sdkProject;
            EventReporter.report(logger.createEvent("enter_whitebalance", bizToken, cameraMode));
            startWbRecording();
        } else if (isExposure) {
            EventLogger.project = sdkProject;
            EventReporter.report(logger.createEvent("enter_exposure", bizToken, cameraMode));
            startWbRecording();
        }
        hdImageQueue.offer(hd);
        synchronized (stateLock) {
            captureOk.set(true);
            checkDetectFinish();
        }
    }

    /**
     * An infinite EV reading becomes 0, and a negative one is reported as a fail_ev event. The
     * value is kept for the detect loop and sent to the native detector when a handle exists.
     */
    public void onEvLight(double evLight) {
        if ((this.evLight = (float) evLight) == Float.POSITIVE_INFINITY) {
            try {
                this.evLight = 0.0F;
            } catch (Throwable e) {
                e.printStackTrace();
                this.evLight = 0.0F;
            }
        }
        if (this.evLight < 0.0F) {
            EventLogger.project = sdkProject;
            EventReporter.report(EventLogger.Holder.instance.createEvent("fail_ev:" + EventLogger.evStates[1],
                    bizToken, cameraMode));
        }
        LivenessDetector2 detector = this.detector;
        float evValue = this.evLight;
        synchronized (LivenessDetector2.class) {
            if (detector.handle != 0L) {
                FaceLiveDetector.getInstance().nativeSetEV(detector.handle, evValue);
            }
        }
        LogDebug.info("onEVCallback", "evLight:" + this.evLight);
    }

    /**
     * Caches the rotated frame in native slot 4 when action recording is active, and always in
     * cameraMode 5. The frames later reach a recorder through copyActionData.
     */
    public final void recordActionVideo(FrameData frameData) {
        String msg = "recordActionVideo... isActionVideoUpload = " + isActionVideoUpload;
        if (isActionVideoUpload && actionRecorder != null || cameraMode == 5) {
            byte[] yuvData = FileUtil.rotateNv21(frameData.data, getVideoWidth(), getVideoHeight(),
                    (360 - rotation) % 360);
            long timestamp = System.nanoTime() / 1000L;
            FaceDataCache.setNV21Data(4, detectFps, timestamp, yuvData);
        }
    }

    /**
     * Writes the raw NV21 bytes unchanged and queues the file for the local pack; a null frame is
     * ignored.
     */
    public final void saveFlashImage(byte[] nv21, String name) {
        if (nv21 == null) {
            return;
        }
        String path = cacheDir + "/" + name;
        FileUtil.writeBytes(nv21, path);
        DeltaItem item = new DeltaItem(path, "image", "", false);
        detectFrames.add(item);
    }

    /**
     * Saves a JPEG still only when the local pack or the result images need it.
     */
    public final void saveImage(byte[] nv21, int width, int height, String name, int type, String field) {
        String msg = "update -- saveImage start --:" + name;
        if (!isLocalRecordNeeded() && !isExposureModeAllowed()) {
            return;
        }
        String path = cacheDir + "/" + name;
        LogDebug.debug("recordFinish", "saveImage :" + path);
        String action;
        // Action types 1 to 4 set both the action name and the result image field, overriding the
        // field passed in; any other type keeps the given field and an empty action.
        if (type == 1) {
            action = "blink";
            field = "image_blink";
        } else if (type == 2) {
            action = "open_mouth";
            field = "image_mouth";
        } else if (type == 3) {
            action = "shake";
            field = "image_shake";
        } else if (type == 4) {
            action = "nod";
            field = "image_nod";
        } else {
            action = "";
        }
        // After a 90 or 270 degree rotation the image is as wide as the preview is high, so the
        // sizes are swapped.
        int angle = (360 - rotation) % 360;
        byte[] yuv = FileUtil.rotateNv21(nv21, width, height, angle);
        if (angle == 90 || angle == 270) {
            FrameSource source = this.frameSource;
            width = source.previewHeight;
            height = source.previewWidth;
        }
        // Format 17 is ImageFormat.NV21, and the JPEG quality is 100.
        YuvImage previewImg = new YuvImage(yuv, 17, width, height, null);
        try {
            previewImg.compressToJpeg(new Rect(0, 0, width, height), 100, new FileOutputStream(path));
            DeltaItem item = new DeltaItem(path, "image", action, false);
            // When both the local pack and the result images are wanted, the file is kept and also
            // read into resultImages. With only the pack, the file is kept; with only result
            // images, the bytes are read and the file deleted. A file that cannot be created is
            // skipped without notice.
            if (isLocalRecordNeeded() && isExposureModeAllowed()) {
                detectFrames.add(item);
                byte[] buffer = FileUtil.readBytes(new File(path));
                resultImages.put(field, buffer);
            } else if (isLocalRecordNeeded()) {
                detectFrames.add(item);
            } else if (isExposureModeAllowed()) {
                File image = new File(path);
                byte[] buffer = FileUtil.readBytes(image);
                resultImages.put(field, buffer);
                FileUtil.delete(image);
            }
        } catch (FileNotFoundException e) {
        }
    }

    /**
     * Writes a frame to the all-frames recorder, timestamped in microseconds; a null frame or a
     * missing recorder is ignored.
     */
    public final void recordActionFrame(byte[] nv21) {
        if (nv21 == null) {
            return;
        }
        VideoRecorder recorder = allFramesRecorder;
        if (recorder != null) {
            byte[] yuvData = FileUtil.rotateNv21(nv21, getVideoWidth(), getVideoHeight(), (360 - rotation) % 360);
            long timestamp = System.nanoTime() / 1000L;
            writeFrame(recorder.encoder, timestamp, yuvData);
        }
    }

    /**
     * Writes to the mode-1 recorder under modeLock and counts the frames written since the last
     * startMode1Mirror.
     */
    public final void recordMode1Frame(FrameData frameData) {
        modeLock.lock();
        VideoRecorder recorder = this.mode1Recorder;
        if (recorder != null) {
            byte[] yuvData = FileUtil.rotateNv21(frameData.data, getVideoWidth(), getVideoHeight(),
                    (360 - rotation) % 360);
            long timestamp = frameData.timestamp;
            writeFrame(recorder.encoder, timestamp, yuvData);
            mode1FrameCount += 1L;
        }
        modeLock.unlock();
    }

    /**
     * Creates the locks, the flags and one release listener per recording. Each listener sets its
     * flag under stateLock and calls checkDetectFinish.
     */
    public FaceDetecter() {
        Executors.newSingleThreadExecutor();
        checkLocalVideo = false;
        isSpeedAction = false;
        extraMode = 0;
        mode1FrameCount = 0L;
        paused = false;
        lastActionIndexR = -1;
        bestImage = null;
        flashFrameCount = 0;
        stateLock = new Object();
        secondaryLock = new Object();
        recordEnabled = true;
        videoPath = "";
        wbVideoPath = "";
        unusedVideoPath = "";
        jdVideoPath = "";
        actionVideoPath = "";
        moveVideoPath = "";
        allFramesVideoPath = "";
        mode1VideoPath = "";
        mode2VideoPath = "";
        videoGenerateOk = new AtomicBoolean(false);
        actionRecordOk = new AtomicBoolean(false);
        allFramesOk = new AtomicBoolean(false);
        mode1Ok = new AtomicBoolean(false);
        mode2Ok = new AtomicBoolean(false);
        modeLock = new ReentrantLock();
        muxerLock = new ReentrantLock();
        flashRecordListener = new RecordListenerBase.Callback() {
            @Override
            public void onReleased(RecordListenerBase encoder) {
                // Counts only a release at the final step 16 or 17, so a recording stopped by a
                // retry at step 1 or 4 leaves videoGenerateOk false. The video_generate event
                // needs success at step 16 without white balance or exposure, or at step 17 with
                // one of them.
                if (encoder instanceof VideoRecordTask
                        && (FaceDetecter.this.currentStep == 16 || FaceDetecter.this.currentStep == 17)) {
                    FaceDetecter detecter = FaceDetecter.this;
                    boolean generated = !detecter.isWhiteBalance && !detecter.isExposure
                            ? detecter.currentStep == 16 && detecter.detectResult == 0
                            : detecter.currentStep == 17 && detecter.detectResult == 0;
                    if (generated) {
                        EventLogger.project = detecter.sdkProject;
                        EventReporter.report(EventLogger.Holder.instance.createEvent("video_generate",
                                detecter.bizToken, detecter.cameraMode));
                    }
                    synchronized (FaceDetecter.this.stateLock) {
                        FaceDetecter.this.videoGenerateOk.set(true);
                        FaceDetecter.this.checkDetectFinish();
                    }
                }
            }

            @Override
            public void onPrepared(RecordListenerBase encoder) {}

            @Override
            public void onStopped(RecordListenerBase encoder) {}
        };
        wbRecordListener = new RecordListenerBase.Callback() {
            @Override
            public void onReleased(RecordListenerBase encoder) {
                if (encoder instanceof VideoRecordTask) {
                    String msg = "onReleased: whitebalance start = " + System.currentTimeMillis();
                    FaceDetecter detecter = FaceDetecter.this;
                    EventLogger.project = detecter.sdkProject;
                    EventLogger logger = EventLogger.Holder.instance;
                    EventReporter.report(logger.createEvent("whitebalance_exposure_video_generate", detecter.bizToken,
                            detecter.cameraMode));
                    // Online in session mode 0, builds a delta holding only the white balance
                    // video and the dumped events, and uploads it separately; its completion goes
                    // through uploadFailedComplete.
                    if (!detecter.isOffline && detecter.sessionConfig.mode == 0) {
                        int result = detecter.detectResult;
                        byte[] delta;
                        try {
                            byte[] wb = detecter.readWbVideo();
                            String info = CryptoUtil.buildEmptyInfo();
                            EventLogger.project = detecter.sdkProject;
                            EventReporter.report(logger.createEvent("pass_detect", detecter.bizToken,
                                    detecter.cameraMode));
                            String events = EventReporter.dump();
                            LivenessDetector2 detector = detecter.detector;
                            boolean offline = detecter.isOffline;
                            boolean success = result == 0;
                            byte[] bytes = "".getBytes();
                            byte[] bytes1 = "".getBytes();
                            byte[] bytes2 = "".getBytes();
                            byte[] bytes3 = "".getBytes();
                            FrameSource source = detecter.frameSource;
                            delta = detector.getDelta2(offline, info, success, false, events, "", bytes, wb, bytes1,
                                    bytes2, bytes3, source.cameraParams, source.cameraInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            delta = "".getBytes();
                        }
                        FaceDetecter detecter1 = FaceDetecter.this;
                        detecter1.autoUploadWhiteBalance(detecter1.sessionConfig.apiUrl, 1, delta,
                                detecter1.detectResult);
                    }
                    // Offline and in session modes 3 and 5, the video instead joins the main
                    // delta, so the flag is set and completion is rechecked.
                    FaceDetecter detecter2 = FaceDetecter.this;
                    boolean offline = detecter2.isOffline;
                    if (offline || !offline && detecter2.sessionConfig.mode == 3
                            || !offline && detecter2.sessionConfig.mode == 5) {
                        synchronized (detecter2.stateLock) {
                            FaceDetecter.this.wbVideoOk.set(true);
                            FaceDetecter.this.checkDetectFinish();
                        }
                    }
                }
            }

            @Override
            public void onPrepared(RecordListenerBase encoder) {}

            @Override
            public void onStopped(RecordListenerBase encoder) {}
        };
        jdRecordListener = new RecordListenerBase.Callback() {
            @Override
            public void onReleased(RecordListenerBase encoder) {
                // Counts only a release at step 16 or 17.
                if (encoder instanceof VideoRecordTask
                        && (FaceDetecter.this.currentStep == 16 || FaceDetecter.this.currentStep == 17)) {
                    synchronized (FaceDetecter.this.stateLock) {
                        FaceDetecter.this.jdVideoOk.set(true);
                        FaceDetecter.this.checkDetectFinish();
                    }
                }
            }

            @Override
            public void onPrepared(RecordListenerBase encoder) {}

            @Override
            public void onStopped(RecordListenerBase encoder) {}
        };
        actionRecordListener = new RecordListenerBase.Callback() {
            @Override
            public void onReleased(RecordListenerBase encoder) {
                String msg = "onReleased: currentStep = " + FaceDetecter.this.currentStep;
                // A release during step 4, when a retry stops action recording, is not counted.
                if (encoder instanceof VideoRecordTask && FaceDetecter.this.currentStep != 4) {
                    synchronized (FaceDetecter.this.stateLock) {
                        FaceDetecter.this.actionRecordOk.set(true);
                        FaceDetecter.this.checkDetectFinish();
                    }
                }
            }

            @Override
            public void onPrepared(RecordListenerBase encoder) {}

            @Override
            public void onStopped(RecordListenerBase encoder) {}
        };
        moveRecordListener = new RecordListenerBase.Callback() {
            @Override
            public void onReleased(RecordListenerBase encoder) {
                // A release during step 1, when a retry stops move recording, is not counted.
                if (encoder instanceof VideoRecordTask && FaceDetecter.this.currentStep != 1) {
                    synchronized (FaceDetecter.this.stateLock) {
                        FaceDetecter.this.moveRecordOk.set(true);
                        FaceDetecter.this.checkDetectFinish();
                    }
                }
            }

            @Override
            public void onPrepared(RecordListenerBase encoder) {}

            @Override
            public void onStopped(RecordListenerBase encoder) {}
        };
        allFramesListener = new RecordListenerBase.Callback() {
            @Override
            public void onReleased(RecordListenerBase encoder) {
                // Counts a release at step 14, 16 or 17.
                if (encoder instanceof VideoRecordTask && (FaceDetecter.this.currentStep == 16
                        || FaceDetecter.this.currentStep == 17 || FaceDetecter.this.currentStep == 14)) {
                    synchronized (FaceDetecter.this.stateLock) {
                        FaceDetecter.this.allFramesOk.set(true);
                        FaceDetecter.this.checkDetectFinish();
                    }
                }
            }

            @Override
            public void onPrepared(RecordListenerBase encoder) {}

            @Override
            public void onStopped(RecordListenerBase encoder) {}
        };
        localOk = false;
    }

    /**
     * Static setter used by DetectThread; it returns the value it stored.
     */
    public static boolean setPaused(FaceDetecter faceDetecter, boolean paused) {
        faceDetecter.paused = paused;
        return paused;
    }

    /**
     * Returns the current color with a 0x prefix rewritten to #, so 0xFF0000 becomes #FF0000. It
     * advances flashIndex until the last index of the sequence length, where it stays, so a
     * three-color sequence yields c0, c1, c2, c2. A null or empty sequence returns null.
     */
    public final String getNextFlashColor() {
        String[] sequence = flashSequence;
        if (sequence != null && sequence.length > 0) {
            String color = (currentFlashColor = sequence[this.flashIndex]).replace("0x", "#");
            int index = this.flashIndex;
            if (index < flashSequenceLength - 1) {
                index++;
                this.flashIndex = index;
            }
            return color;
        }
        return null;
    }

    /**
     * With flash video upload off, videoGenerateOk is set immediately, since no flash recording
     * will be released.
     */
    public final void startFlashRecording() {
        if (!flashRecordEnabled) {
            videoGenerateOk.set(true);
            return;
        }
        try {
            LogDebug.debug("FlashDetect", "startRecording...");
            VideoRecorder recorder = flashRecorder = new VideoRecorder(context, bizToken);
            if (recordEnabled) {
                new VideoRecordTask(recorder, flashRecordListener, videoWidth, videoHeight);
            }
            flashRecorder.prepare();
            flashRecorder.startRecording();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the white balance or exposure recording, whose release listener handles the video;
     * errors are printed.
     */
    public final void startWbRecording() {
        LogDebug.debug("FlashDetect", "wb startWbtRecording...");
        try {
            VideoRecorder recorder = wbRecorder = new VideoRecorder(context, bizToken + "wb");
            if (recordEnabled) {
                new VideoRecordTask(recorder, wbRecordListener, videoWidth, videoHeight);
            }
            wbRecorder.prepare();
            wbRecorder.startRecording();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the all-frames recording under the same conditions that started it, and keeps its
     * output path for packing.
     */
    public final void stopAllFramesRecord() {
        synchronized (stateLock) {
            if (isSupportSaveVideo() && localVideoSupported && !needRecordStorageVideo) {
                try {
                    if (allFramesRecorder != null) {
                        LogDebug.debug("FaceDetecterImpl", "all frames stopRecording...");
                        allFramesRecorder.stopRecording();
                        allFramesVideoPath = allFramesRecorder.outputPath;
                        allFramesRecorder = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stops every recording. When local video saving is off, the completion check runs here
     * directly; otherwise the release listeners of the stopped recordings call it.
     */
    public final void stopAllRecordingsAndCheck() {
        stopJdRecording();
        stopFlashRecording();
        stopActionRecording();
        stopAllFramesRecord();
        stopMode1Recording();
        stopMode2Recording();
        stopScreenRecording();
        if (!isSupportSaveVideo() || !localVideoSupported) {
            checkDetectFinish();
        }
    }

    /**
     * Returns true only when no jd recording applies; a missing recorder, a stopped one or an
     * error all return false. The output path is kept for packing.
     */
    public final boolean stopJdRecording() {
        try {
            if (flashType == 1 || !isSupportSaveVideo() || !localVideoSupported) {
                return true;
            }
            if (jdRecorder == null) {
                return false;
            }
            LogDebug.debug("FlashDetect", "stopJDRecording...");
            jdRecorder.stopRecording();
            jdVideoPath = jdRecorder.outputPath;
            jdRecorder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stops the mode-1 recording under modeLock and keeps its path; the lock is released on both
     * the normal path and the exception path.
     */
    public final void stopMode1Recording() {
        try {
            this.modeLock.lock();
            VideoRecorder recorder = this.mode1Recorder;
            if (recorder != null) {
                recorder.stopRecording();
                mode1VideoPath = this.mode1Recorder.outputPath;
                this.mode1Recorder = null;
                String msg = "ModeRecording --mode1Muxer stop --frames:" + mode1FrameCount;
            }
            this.modeLock.unlock();
        } catch (Exception e) {
            this.modeLock.unlock();
        }
    }

    /**
     * Works like stopMode1Recording, but for the mode-2 recorder under muxerLock.
     */
    public final void stopMode2Recording() {
        try {
            muxerLock.lock();
            VideoRecorder recorder = this.mode2Recorder;
            if (recorder != null) {
                recorder.stopRecording();
                mode2VideoPath = this.mode2Recorder.outputPath;
                this.mode2Recorder = null;
            }
            muxerLock.unlock();
        } catch (Exception e) {
            muxerLock.unlock();
        }
    }

    /**
     * Stops the move recording when move recording is enabled; finishDetect sends its path as the
     * move video.
     */
    public final void stopMoveRecording() {
        if (!isMoveEnabled()) {
            return;
        }
        try {
            if (moveRecorder != null) {
                LogDebug.debug("FaceDetecterImpl", "==stopMoveRecording...");
                moveRecorder.stopRecording();
                moveVideoPath = moveRecorder.outputPath;
                moveRecorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flash recording's path becomes videoPath, the main video for modes other than 2; errors
     * are ignored.
     */
    public final void stopFlashRecording() {
        if (!flashRecordEnabled) {
            return;
        }
        try {
            if (flashRecorder != null) {
                LogDebug.debug("FlashDetect", "liveness stopRecording...");
                flashRecorder.stopRecording();
                this.videoPath = flashRecorder.outputPath;
                flashRecorder = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stops the action recording under stateLock, and is skipped when action video upload is off.
     */
    public final void stopActionRecording() {
        synchronized (stateLock) {
            if (!isActionVideoUpload) {
                return;
            }
            try {
                if (actionRecorder != null) {
                    LogDebug.debug("FlashDetect", "action liveness stopRecording...");
                    actionRecorder.stopRecording();
                    actionVideoPath = actionRecorder.outputPath;
                    actionRecorder = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the output path that readWbVideo later reads and deletes.
     */
    public final void stopWbRecording() {
        try {
            if (wbRecorder != null) {
                LogDebug.debug("FlashDetect", "wb stopRecording...");
                wbRecorder.stopRecording();
                wbVideoPath = wbRecorder.outputPath;
                wbRecorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Polls up to 40 times, 50 ms apart, until the video file is readable.
    public final boolean isVideoValid(String path) {
        // An exception from the check counts as a failed try and does not end the polling early;
        // after the last try, the result is false.
        for (int remaining = 40; remaining > 0; remaining--) {
            try {
                if (FileUtil.isValidVideo(path)) {
                    return true;
                }
                Thread.sleep(50L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Unrotated preview height, used as the input size for rotateNv21; 0 before a frame source
     * exists.
     */
    public int getVideoHeight() {
        FrameSource source = this.frameSource;
        if (source != null) {
            return source.previewHeight;
        }
        return 0;
    }

    /**
     * Unrotated preview width, the counterpart of getVideoHeight.
     */
    public int getVideoWidth() {
        FrameSource source = this.frameSource;
        if (source != null) {
            return source.previewWidth;
        }
        return 0;
    }

    /**
     * Returns result data only for a successful detection, and null otherwise.
     */
    public SdkResult getResultData() {
        if (detectResult == 0) {
            return baseResult;
        }
        return null;
    }

    /**
     * Clears the eight completion flags at init; mode1Ok, mode2Ok and localOk are not touched.
     */
    public final void resetRecordFlags() {
        synchronized (stateLock) {
            screenVideoOk.set(false);
            captureOk.set(false);
            videoGenerateOk.set(false);
            allFramesOk.set(false);
            jdVideoOk.set(false);
            moveRecordOk.set(false);
            actionRecordOk.set(false);
            wbVideoOk.set(false);
        }
    }

    /**
     * Move recording needs type 1 and a positive frame count.
     */
    public final boolean isMoveEnabled() {
        return moveRecordType == 1 && moveFrameCount > 0;
    }

    /**
     * Native result callback: it wraps the frame and handles it the same way as a result from the
     * detect loop.
     */
    @Override
    public void onDetectResult(LivenessDetectResult result, byte[] yuv) {
        String msg = "onDetectResult from native ...currentStep: " + result.getCurrentSetp() + " thread:"
                + Thread.currentThread().getName();
        handleDetectResult(result, new FrameData(yuv));
    }

    /**
     * Camera frame entry point: hands the frame to the preview observer and queues it for
     * DetectThread; null frames are dropped.
     */
    @Override
    public void onPreviewFrame(byte[] yuv, Camera camera) {
        if (yuv == null) {
            return;
        }
        try {
            WeakReference<DetectResult> reference = previewCallbackRef;
            if (reference != null) {
                DetectResult previewCallback = reference.get();
                if (previewCallback != null) {
                    FrameSource source = this.frameSource;
                    previewCallback.onFrame(yuv, source.previewWidth, source.previewHeight);
                }
            }
            frameQueue.offer(new FrameData(yuv));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets flash color tracking for a new attempt; calling getFlashNumber moves to the next
     * flash sequence when several exist.
     */
    public final void resetFlashStateAll() {
        flashFrameIndex = 0L;
        firstFlash = true;
        flashPending = false;
        flashIndex = 0;
        getFlashNumber();
    }

    /**
     * Release listener for the mode-2 storage recording. It follows the same rules as
     * flashRecordListener but sets mode2Ok.
     */
    public class Mode2RecordingListener implements RecordListenerBase.Callback {
        @Override
        public void onReleased(RecordListenerBase encoder) {
            if (encoder instanceof VideoRecordTask
                    && (FaceDetecter.this.currentStep == 16 || FaceDetecter.this.currentStep == 17)) {
                FaceDetecter detecter = FaceDetecter.this;
                boolean generated = !detecter.isWhiteBalance && !detecter.isExposure
                        ? detecter.currentStep == 16 && detecter.detectResult == 0
                        : detecter.currentStep == 17 && detecter.detectResult == 0;
                if (generated) {
                    EventLogger.project = detecter.sdkProject;
                    EventReporter.report(EventLogger.Holder.instance.createEvent("video_generate", detecter.bizToken,
                            detecter.cameraMode));
                }
                synchronized (FaceDetecter.this.stateLock) {
                    FaceDetecter.this.mode2Ok.set(true);
                    String msg = "Mode2Recording - result:" + FaceDetecter.this.mode1Ok;
                    FaceDetecter.this.checkDetectFinish();
                }
            }
        }

        @Override
        public void onPrepared(RecordListenerBase encoder) {}

        @Override
        public void onStopped(RecordListenerBase encoder) {}
    }

    /**
     * Release listener for the mode-1 recordings started by startMode1Mirror; it sets mode1Ok.
     */
    public class ModeRecordingListener implements RecordListenerBase.Callback {
        @Override
        public void onReleased(RecordListenerBase encoder) {
            if (encoder instanceof VideoRecordTask
                    && (FaceDetecter.this.currentStep == 16 || FaceDetecter.this.currentStep == 17)) {
                FaceDetecter detecter = FaceDetecter.this;
                boolean generated = !detecter.isWhiteBalance && !detecter.isExposure
                        ? detecter.currentStep == 16 && detecter.detectResult == 0
                        : detecter.currentStep == 17 && detecter.detectResult == 0;
                if (generated) {
                    EventLogger.project = detecter.sdkProject;
                    EventReporter.report(EventLogger.Holder.instance.createEvent("video_generate", detecter.bizToken,
                            detecter.cameraMode));
                }
                synchronized (FaceDetecter.this.stateLock) {
                    FaceDetecter.this.mode1Ok.set(true);
                    String msg = "ModeRecording - result:" + FaceDetecter.this.mode2Ok;
                    FaceDetecter.this.checkDetectFinish();
                }
            }
        }

        @Override
        public void onPrepared(RecordListenerBase encoder) {}

        @Override
        public void onStopped(RecordListenerBase encoder) {}
    }

    /**
     * Detect loop. It takes queued frames one at a time and runs native detection with the current
     * rotation, flash flag, EV value and face validity. It then records the time cost and handles
     * the result.
     */
    public class DetectThread extends Thread {
        public boolean running = false;

        @Override
        public void run() {
            while (running) {
                try {
                    if (!FaceDetecter.this.paused) {
                        FaceDetecter.setPaused(FaceDetecter.this, true);
                        // Blocks until a frame arrives; the interrupt from stopAllRecording throws
                        // out of here.
                        FrameData data = FaceDetecter.this.frameQueue.take();
                        byte[] nv21 = data.data;
                        // Reports enter_mirror for frames that arrive before the first step,
                        // unless the last real step was 4.
                        if (FaceDetecter.this.currentStep == -1 && FaceDetecter.this.lastStepReal != 4) {
                            String msg = "handleStepChange: 2222222     lastStepReal = "
                                    + FaceDetecter.this.lastStepReal;
                            FaceDetecter detecter = FaceDetecter.this;
                            EventLogger.project = detecter.sdkProject;
                            EventReporter.report(EventLogger.Holder.instance.createEvent("enter_mirror",
                                    detecter.bizToken, detecter.cameraMode));
                        }
                        long start = System.currentTimeMillis();
                        FaceDetecter detecter = FaceDetecter.this;
                        LivenessDetector2 detector = detecter.detector;
                        int width = StringUtils2.frameWidth;
                        int height = StringUtils2.frameHeight;
                        int rotation = detecter.rotation;
                        LivenessDetectResult result = detector.detect(nv21, width, height, rotation,
                                detecter.flashPending, detecter.evLight, false, FaceDetecter.isFaceValid(detecter));
                        long cost = System.currentTimeMillis() - start;
                        CaptureModeFlag.instance.addCost(cost);
                        FaceDetecter.this.handleDetectResult(result, data);
                        FaceDetecter.setPaused(FaceDetecter.this, false);
                    }
                } catch (Exception e) {
                    // Any exception, including the interrupt, stops the loop, and the finally
                    // block then clears detectThread.
                    e.printStackTrace();
                    running = false;
                    break;
                } finally {
                    if (!running) {
                        FaceDetecter.this.detectThread = null;
                    }
                }
            }
        }
    }
}
