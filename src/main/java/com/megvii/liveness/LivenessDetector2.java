/*
 * Drives a native liveness-detection session through FaceLiveDetector, identified by the native
 * handle kept in handle. init creates that handle and loads the model. Until that happens handle
 * is 0, and every method that calls the engine returns early with null, an empty value or nothing.
 * Once a session exists, detect is called per frame and copies the engine's step-specific outputs
 * into one reused LivenessDetectResult. The setters forward configuration, and the getters pull
 * images, payloads and quality JSON. Every engine call runs inside synchronized
 * (LivenessDetector2.class), so calls from all instances and threads share one lock.
 */
package com.megvii.liveness;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.evvemex.csg.lv5.lib.jni.FaceLiveDetector;
import com.evvemex.csg.lv5.lib.result.LivenessDetectResult;

public class LivenessDetector2 {
    /**
     * Native session pointer, where 0 means no session; only a successful nativeCreateHandle in
     * init sets it, and nothing in this class resets it to 0.
     */
    public long handle = 0;
    public int[]frameCounts = new int[]{0,0,0,0};
    /**
     * mainHandler posts to the UI thread's looper and workerHandler to the private thread started
     * in the constructor.
     */
    public Handler mainHandler;
    public Handler workerHandler;
    public HandlerThread workerThread;
    /**
     * Created in init and then reused by every detect call, so values written on earlier frames
     * stay until a later step overwrites them, and callers holding a returned result see it
     * change.
     */
    public LivenessDetectResult detectResult;
    /** The face rect reported while no native handle exists. */
    public int[] defaultRect = new int[]{0, 0, 0, 0};
    /** Session settings that the engine has no native call for; kept for the session. */
    public boolean distanceFlash;
    public SdkSettings sdkSettings;
    public int deviceType;

    public void setDistanceFlash(boolean distanceFlash) {
        this.distanceFlash = distanceFlash;
    }

    public void setSdkSettings(SdkSettings sdkSettings) {
        this.sdkSettings = sdkSettings;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Returns true only when this call creates the native handle and nativeLoadModel then reports
     * success. It returns false without touching the engine if a handle already exists, and also
     * returns false if nativeCreateHandle yields 0. Most arguments go to nativeCreateHandle in
     * order, with errorCode passed as its ordinal and a fixed false inserted after
     * motionStepDelta. requestBody, responseBody, modelBuffer, normalizedSize and photoResult go
     * only to nativeLoadModel. If the model load fails, the handle stays set, so a repeated init
     * returns false.
     */
    public boolean init(ErrorCode2 errorCode, double fps, double motionThreshold, int motionStepDelta,
                        int motionNoiseCount, int motionRecoveryCount, int[] encryptedBuffer,
                        boolean quickModeFlag, byte[] requestBody, byte[] responseBody,
                        byte[] modelBuffer, String fbdIdDebug, String fbdIdRelease,
                        int detectionCount, long payloadSize, long followLiveFlag,
                        long minStepLimit, long maxStepLimit, float crop, String frameName,
                        float leftAngle, float rightAngle, String extra,
                        int syncTime, boolean cropSize, boolean normalizedSize, boolean photoResult,
                        boolean resetFlag, int fingerprint, float timeout, int chainMax,
                        int motionTimeout,
                        boolean enableStableControl, int enableStaticSequence, double cropScale1,
                        int motionThick, int motionThin, String timedOps) {
        String tryMessage = "try init: handle = " + this.handle;
        synchronized (LivenessDetector2.class) {
            if (this.handle == 0){
                // When SdkConfig.usePlaceholderKey is set, the caller's fbdIdDebug is replaced by
                // the fixed string "apiKey" before it reaches the engine.
                if(SdkConfig.usePlaceholderKey){
                    fbdIdDebug = "apiKey";
                }
                // Created before the handle is assigned so that detect, which checks only the
                // handle, never works on a null result.
                detectResult = new LivenessDetectResult();
                this.handle = FaceLiveDetector.getInstance().nativeCreateHandle(
                        errorCode.ordinal(), fps, motionThreshold, motionStepDelta, false, motionNoiseCount, motionRecoveryCount, encryptedBuffer,
                        quickModeFlag, fbdIdDebug, fbdIdRelease, detectionCount,
                        payloadSize, followLiveFlag, minStepLimit, maxStepLimit, crop, frameName,
                        leftAngle, rightAngle, extra, syncTime, cropSize, resetFlag,
                        fingerprint, timeout, chainMax, motionTimeout,
                        enableStableControl, enableStaticSequence, cropScale1, motionThick, motionThin, timedOps);
                // A returned 0 is treated as failure: the model is not loaded and init falls
                // through to return false.
                if (this.handle != 0L) {
                    String message = "init: handle = " + this.handle;
                    return FaceLiveDetector.getInstance().nativeLoadModel(this.handle, requestBody, responseBody, modelBuffer, normalizedSize, photoResult);
                }
            }
            return false;
        }
    }
    /**
     * Each instance starts its own HandlerThread. start must come before getLooper, which returns
     * null for a thread that has not started.
     */
    public LivenessDetector2()
    {
        synchronized (LivenessDetector2.class) {
            mainHandler = new Handler(Looper.getMainLooper());
            this.workerThread = new HandlerThread("async-thread");
            this.workerThread.start();
            this.workerHandler = new Handler(this.workerThread.getLooper());
        }
    }

    /**
     * Runs one frame through the engine and returns the shared detectResult, or null when no
     * handle exists. After nativeLiveDetect it refreshes the current step, the video-record flag,
     * the action fail type and the failed face-quality info. It then reads one extra value chosen
     * by step: quality error type for steps 1, 3, 4, 6, 10, 12, 13 and 15; move progress for 2;
     * action index and type for 5 and 7; live progress for 14 and 19; live failed type for 16 and
     * 17. Any other step, such as 8, updates only the common fields.
     */
    public LivenessDetectResult detect(byte[] frameData, int dataLength, int bufferSize, int rotation, boolean mirror, float threshold, boolean quickModeFlag, boolean boolArg)
    {
        String tryMessage = "try detect: handle = " + this.handle;
        synchronized (LivenessDetector2.class) {
            if (this.handle == 0)
                return null;
            String message = "detect: handle = " + this.handle;
            FaceLiveDetector.getInstance().nativeLiveDetect(this.handle, frameData, dataLength, bufferSize, rotation, mirror, threshold, quickModeFlag, boolArg);
            // Read after the frame is processed, so the branch below uses the step reached by this
            // call.
            int currentStep = FaceLiveDetector.getInstance().getCurrentStep(this.handle);
            this.detectResult.setCurrentSetp(currentStep);
            this.detectResult.setDoActionVideoRecord(FaceLiveDetector.getInstance().doActionVideoRecord(this.handle));
            this.detectResult.setActionFailType(FaceLiveDetector.getInstance().getActionFailedType(this.handle));
            this.detectResult.setFailedFaceQualityInfo(FaceLiveDetector.getInstance().getFailedFaceQualityInfo(this.handle));
            if (currentStep == 1){
                this.detectResult.setQualityResult(FaceLiveDetector.getInstance().getQualityErrorType(this.handle));
            }
            else if(currentStep == 2){
                this.detectResult.setMoveProgress(FaceLiveDetector.getInstance().getMoveProgress(this.handle));
            }
            else if(currentStep == 3){
                this.detectResult.setQualityResult(FaceLiveDetector.getInstance().getQualityErrorType(this.handle));
            }
            else if(currentStep == 4){
                this.detectResult.setQualityResult(FaceLiveDetector.getInstance().getQualityErrorType(this.handle));
            }
            else if(currentStep == 6){
                this.detectResult.setQualityResult(FaceLiveDetector.getInstance().getQualityErrorType(this.handle));
            }
            else if(currentStep == 7 || currentStep == 5){
                this.detectResult.setCurrentActionIndex(FaceLiveDetector.getInstance().getActionCurrentIndex(this.handle));
                this.detectResult.setSeletedAction(FaceLiveDetector.getInstance().getActionCurrentType(this.handle));
            }
            else if(currentStep == 19){
                this.detectResult.setProgress(FaceLiveDetector.getInstance().getLiveProgress(this.handle));
            }
            else if(currentStep == 10){
                this.detectResult.setQualityResult(FaceLiveDetector.getInstance().getQualityErrorType(this.handle));
            }
            else if(currentStep == 12){
                this.detectResult.setQualityResult(FaceLiveDetector.getInstance().getQualityErrorType(this.handle));
            }
            else if(currentStep == 14){
                this.detectResult.setProgress(FaceLiveDetector.getInstance().getLiveProgress(this.handle));
            }
            else if(currentStep == 15){
                this.detectResult.setQualityResult(FaceLiveDetector.getInstance().getQualityErrorType(this.handle));
            }
            else if(currentStep == 16){
                this.detectResult.setDetectResult(FaceLiveDetector.getInstance().getLiveFailedType(this.handle));
            }
            else if(currentStep == 13){
                this.detectResult.setQualityResult(FaceLiveDetector.getInstance().getQualityErrorType(this.handle));
            }
            else if(currentStep == 17){
                this.detectResult.setDetectResult(FaceLiveDetector.getInstance().getLiveFailedType(this.handle));
            }
            return this.detectResult;
        }
    }

    /**
     * Returns source from its first '{' to the end. It returns "" when source is null or empty,
     * contains no '{', or is shorter than four characters. For example, "code:{\"a\":1}" gives
     * "{\"a\":1}", while "{ab" (length 3) gives "". It takes the class lock as well, and Java
     * monitors are reentrant, so the getPass methods can call it while already holding that lock.
     */
    public final String extractJson(String source) {
        String targetKey ="{";
        String result="";
        String tryMessage = "try getImageQualitySubString: handle = " + this.handle + " tid:" + Thread.currentThread().getId();
        synchronized (LivenessDetector2.class) {
            String message = "getImageQualitySubString: handle = " + this.handle + " tid:" + Thread.currentThread().getId();
            if (TextUtils.isEmpty(source)){
                return result;
            }
            int beginIndex = source.indexOf(targetKey);
            int endIndex = source.length();
            if (beginIndex >= 0 && endIndex > 3){
                return source.substring(beginIndex,endIndex);
            }
            return result;
        }
    }

    /**
     * Short form: fills the five trailing arguments with extraFlag false, extraValue1 0,
     * extraValue2 0, extraValue3 0.57 and extraValue4 0.3.
     */
    public void setLiveConfig(float configValue1, float configValue2, float configValue3, float configValue4, float configValue5, float configValue6, float configValue7, float configValue8, float configValue9, float configValue10, float configValue11, float configValue12, float configValue13, float configValue14, float configValue15, float configValue16, float configValue17, float configValue18, float configValue19, int configInt1, int configInt2, boolean configFlag, float configValue20) {
        this.setLiveConfig(configValue1,configValue2,configValue3,configValue4,configValue5,configValue6,  configValue7,configValue8,configValue9,configValue10,configValue11,configValue12,  configValue13,configValue14,configValue15,configValue16,configValue17,configValue18,  configValue19,configInt1,configInt2,configFlag,configValue20,  false,0,0,(float) 0.57,(float) 0.3);
    }

    public void setLiveConfig(float configValue1, float configValue2, float configValue3, float configValue4, float configValue5, float configValue6, float configValue7, float configValue8, float configValue9, float configValue10, float configValue11, float configValue12, float configValue13, float configValue14, float configValue15, float configValue16, float configValue17, float configValue18, float configValue19, int configInt1, int configInt2, boolean configFlag, float configValue20, boolean extraFlag, float extraValue1, float extraValue2, float extraValue3, float extraValue4)
    {
        String tryMessage = "try setLiveConfig: handle = " + this.handle + " tid:" + Thread.currentThread().getId();

        synchronized (LivenessDetector2.class) {
            // Without a handle the values are dropped rather than stored, so configuration has to
            // be applied after a successful init.
            if (this.handle == 0)
                return;
            String message = "setLiveConfig: handle = " + this.handle + " tid:" + Thread.currentThread().getId();

            // the native side expects extraValue2 with its sign flipped
            FaceLiveDetector.getInstance().nativeSetLiveConfig(this.handle, configValue1, configValue2, configValue3, configValue4, configValue5, configValue6, configValue7, configValue8,  configValue9, configValue10, configValue11, configValue12, configValue13, configValue14, configValue15, configValue16,  configValue17, configValue18, configValue19, configInt1, configInt2, configFlag, configValue20,  extraFlag, extraValue1, -extraValue2, extraValue3, extraValue4);

        }
    }

    /**
     * Forwards the interval unchanged; like the other setters here, it does nothing before init.
     */
    public void setDetectFrameInterval2(int interval)
    {
        String tryMessage = " try setDetectFrameInterval: handle = " + this.handle + " tid:" + Thread.currentThread().getId();
        synchronized (LivenessDetector2.class) {
            if (this.handle == 0)
                return;
            String message = "setDetectFrameInterval: handle = " + this.handle + " tid:" + Thread.currentThread().getId();

            FaceLiveDetector.getInstance().setDetectFrameInterval(this.handle, interval);

        }

    }

    public void setDetectMethod2(DetectMethod method)
    {
        String tryMessage = "try setDetectMethod: handle = " + this.handle + " tid:" + Thread.currentThread().getId();
        synchronized (LivenessDetector2.class) {
            if (this.handle == 0)
                return;
            String message = "setDetectMethod: handle = " + this.handle + " tid:" + Thread.currentThread().getId();
            // Only DetectMethod.Tracker maps to true; every other value, including null, sends
            // false.
            FaceLiveDetector.getInstance().setDetectMethod(this.handle, method== DetectMethod.Tracker);
        }
    }

    /**
     * Forwards the white-balance flag to the engine; does nothing when no handle exists.
     */
    public void setWhiteBalance(boolean enable)
    {
        String tryMessage = "try enableWhiteBalance: handle = " + this.handle + " tid:" + Thread.currentThread().getId();
        synchronized (LivenessDetector2.class) {
            if (this.handle == 0)
                return;
            String message = "enableWhiteBalance: handle = " + this.handle + " tid:" + Thread.currentThread().getId();

            FaceLiveDetector.getInstance().enableWhiteBalance(this.handle, enable);
        }

    }

    /**
     * Passes the image buffer, its width, height and rotation, and the action index unchanged to
     * the engine; does nothing before init.
     */
    public void setActionBestImage2(byte[]imageData,int width,int height,int rotation,int actionIndex)
    {
        String tryMessage = "try setActionBestImage: handle = " + this.handle + " tid:" + Thread.currentThread().getId();
        synchronized (LivenessDetector2.class) {
            if (this.handle == 0)
                return;
            String message = "setActionBestImage: handle = " + this.handle + " tid:" + Thread.currentThread().getId();

            FaceLiveDetector.getInstance().setActionBestImage(this.handle, imageData, width, height, rotation, actionIndex);
        }
    }

    /**
     * Hands the action array to nativeResetAction as given; does nothing when no handle exists.
     */
    public void resetAction(int[]actions)
    {
        String tryMessage = "try resetAction: handle = " + this.handle + " tid:" + Thread.currentThread().getId();
        synchronized (LivenessDetector2.class) {
            if (this.handle == 0)
                return;
            String message = "resetAction: handle = " + this.handle + " tid:" + Thread.currentThread().getId();

            FaceLiveDetector.getInstance().nativeResetAction(this.handle, actions);
        }
    }

   /**
    * Asks the engine for its delta payload built from the given session data and images. Without a
    * handle it returns an empty byte array, not null. Null bestImage and auxImage are replaced by
    * empty arrays. token, extraInfo, extraData and both attachments are forwarded as received, so
    * null can still reach the native call for those.
    */
   public byte[] getDelta2(boolean enabled, String token, boolean turnLeft,boolean turnRight,String extraInfo, String extraData,byte[] actionImage,byte[] bestImage,byte[] auxImage,byte[] firstAttachment,byte[] secondAttachment, int mode,  int  level)
    {
        String tryMessage = "try getDelta: handle = " + this.handle;
        synchronized (LivenessDetector2.class) {
            if (this.handle == 0) {
                return "".getBytes();
            }
            String message = "getDelta: handle = " + this.handle;

            byte[] actionImageData = null;
            // actionImage is forwarded only when both turnLeft and turnRight are true; in every
            // other case, for example turnLeft true and turnRight false, an empty array is sent in
            // its place.
            if (turnLeft && turnRight){
                actionImageData = actionImage;

            }else {
                actionImageData = null;
            }

            if (actionImageData == null) {
                actionImageData = "".getBytes();
            }

            if (bestImage == null) {
                bestImage = "".getBytes();
            }
            if (auxImage == null) {
                auxImage = "".getBytes();
            }

            return FaceLiveDetector.getInstance().getDelta(this.handle, enabled, token, turnLeft, turnRight, extraInfo, extraData, actionImageData, bestImage,auxImage, firstAttachment,secondAttachment,mode,level);
        }
    }

    /**
     * Returns the engine's frame images as an array of byte arrays, or null when no handle exists.
     */
    public byte[][]getActionTopSpeedFrameImages2()
    {
        String tryMessage = "try getActionTopspeedFrameImages: handle = " + this.handle + " tid:" + Thread.currentThread().getId();
        synchronized (LivenessDetector2.class) {
            if (this.handle == 0)
                return null;
            String message = "getActionTopspeedFrameImages: handle = " + this.handle + " tid:" + Thread.currentThread().getId();

            return FaceLiveDetector.getInstance().getActionTopSpeedFrameImages(this.handle);
        }
    }

    /**
     * Forwards the stop flag for the attribute check; does nothing before init.
     */
    public void setAttrCheckStop2(boolean stop)
    {
        String tryMessage = "try setAttrCheckStop: handle = " + this.handle + " tid:" + Thread.currentThread().getId();

        synchronized (LivenessDetector2.class) {
            if (this.handle == 0)
                return;
            String message = "setAttrCheckStop: handle = " + this.handle + " tid:" + Thread.currentThread().getId();
            FaceLiveDetector.getInstance().setAttrCheckStop(this.handle, stop);
        }
    }


    /**
     * Returns null rather than an empty array when no handle exists, unlike getDelta2.
     */
    public byte[] getFarMirrorImage2()
    {
        String tryMessage = "try getFarMirrorImage: handle = " + this.handle + " tid:" + Thread.currentThread().getId();
        synchronized (LivenessDetector2.class) {
            if (this.handle == 0)
                return null;
            String message = "getFarMirrorImage: handle = " + this.handle + " tid:" + Thread.currentThread().getId();

            return FaceLiveDetector.getInstance().getFarMirrorImage(this.handle);
        }
    }

    /**
     * Returns the engine's best image bytes, or null when no handle exists.
     */
    public byte[] getImageBest2()
    {
        String tryMessage = "try getImageBest: handle = " + this.handle + " tid:" + Thread.currentThread().getId();
        synchronized (LivenessDetector2.class) {
            if (this.handle == 0)
                return null;
            String message = "getImageBest: handle = " + this.handle + " tid:" + Thread.currentThread().getId();

            return FaceLiveDetector.getInstance().getImageBest(this.handle);
        }
    }

    /**
     * Passes the engine's JSON text through extractJson, so any prefix before the first '{' is
     * removed. It returns "" without a handle, so it never returns null.
     */
    public String getPassLivenessQualityInfo()
    {
        String tryMessage = "try getPassLivenessQualityInfoJson: handle = " + this.handle + " tid:" + Thread.currentThread().getId();
        synchronized (LivenessDetector2.class) {
            if (this.handle == 0)
                return "";
            String message = "getPassLivenessQualityInfoJson: handle = " + this.handle + " tid:" + Thread.currentThread().getId();

            return extractJson(FaceLiveDetector.getInstance().getPassLivenessQualityInfoJson(this.handle));
        }
    }

    /**
     * Same handling as getPassLivenessQualityInfo, applied to the mirror quality JSON.
     */
    public String getPassMirrorQualityInfo()
    {
        String tryMessage = "try getPassMirrorQualityInfoJson: handle = " + this.handle + " tid:" + Thread.currentThread().getId();
        synchronized (LivenessDetector2.class) {
            if (this.handle == 0)
                return "";
            String message = "getPassMirrorQualityInfoJson: handle = " + this.handle + " tid:" + Thread.currentThread().getId();

            return extractJson(FaceLiveDetector.getInstance().getPassMirrorQualityInfoJson(this.handle));
        }
    }

    /**
     * Asks the engine to reset detection for this handle; the handle and detectResult are kept, so
     * no new init is needed.
     */
    public void reset()
    {
        String tryMessage = "try reset: handle = " + this.handle + " tid:" + Thread.currentThread().getId();
        synchronized (LivenessDetector2.class) {
            if (this.handle == 0)
                return;
            String message = "reset: handle = " + this.handle + " tid:" + Thread.currentThread().getId();
            FaceLiveDetector.getInstance().nativeResetLiveDetect(this.handle);
        }
    }

    /**
     * Tells the engine to start detection for the existing handle; does nothing when init has not
     * created one.
     */
    public void startDetect()
    {
        synchronized (LivenessDetector2.class) {
            String tryMessage = "try startDetect: handle = " + this.handle + " tid:" + Thread.currentThread().getId();
            if (this.handle == 0)
                return;
            String message = "startDetect: handle = " + this.handle + " tid:" + Thread.currentThread().getId();
            FaceLiveDetector.getInstance().nativeStartLiveDetect(this.handle);
        }
    }



}
