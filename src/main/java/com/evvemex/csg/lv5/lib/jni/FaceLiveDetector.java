package com.evvemex.csg.lv5.lib.jni;

/**
 * The native face liveness engine. A detector is a native handle created by nativeCreateHandle;
 * every other call takes that handle. The native library must be loaded before the first call.
 */
public class FaceLiveDetector {

    private static final FaceLiveDetector sInstance = new FaceLiveDetector();

    public static FaceLiveDetector getInstance() {
        return sInstance;
    }

    public native long nativeCreateHandle(int errorCode, double fps, double motionThreshold, int motionStepDelta,
            boolean reserved, int motionNoiseCount, int motionRecoveryCount, int[] encryptedBuffer,
            boolean quickModeFlag, String fbdIdDebug, String fbdIdRelease, int detectionCount, long payloadSize,
            long followLiveFlag, long minStepLimit, long maxStepLimit, float crop, String frameName,
            float leftAngle, float rightAngle, String extra, int syncTime, boolean cropSize, boolean resetFlag,
            int fingerprint, float timeout, int chainMax, int motionTimeout, boolean enableStableControl,
            int enableStaticSequence, double cropScale1, int motionThick, int motionThin, String timedOps);

    public native boolean nativeLoadModel(long handle, byte[] requestBody, byte[] responseBody, byte[] modelBuffer,
            boolean normalizedSize, boolean photoResult);

    public native void nativeLiveDetect(long handle, byte[] frameData, int dataLength, int bufferSize, int rotation,
            boolean mirror, float threshold, boolean quickModeFlag, boolean boolArg);

    public native void nativeSetLiveConfig(long handle, float v1, float v2, float v3, float v4, float v5, float v6,
            float v7, float v8, float v9, float v10, float v11, float v12, float v13, float v14, float v15,
            float v16, float v17, float v18, float v19, int v20, int v21, boolean v22, float v23, boolean v24,
            float v25, float v26, float v27, float v28);

    public native void nativeSetActionBlockConfig(long handle, int level, boolean flag1, boolean flag2, boolean flag3,
            boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8, boolean flag9,
            boolean flag10, boolean flag11, boolean flag12, boolean flag13, boolean flag14, boolean flag15,
            boolean strict);

    public native void nativeResetAction(long handle, int[] actions);

    public native void nativeResetLiveDetect(long handle);

    public native void nativeStartLiveDetect(long handle);

    public native void nativeSetEV(long handle, float evValue);

    public native int getCurrentStep(long handle);

    public native boolean doActionVideoRecord(long handle);

    public native int getActionFailedType(long handle);

    public native String getFailedFaceQualityInfo(long handle);

    public native int getQualityErrorType(long handle);

    public native float getMoveProgress(long handle);

    public native int getActionCurrentIndex(long handle);

    public native int getActionCurrentType(long handle);

    public native float getLiveProgress(long handle);

    public native int getLiveFailedType(long handle);

    public native int getBestImageActionIndex(long handle);

    public native int[] getFaceRect(long handle);

    public native void setDetectFrameInterval(long handle, int interval);

    public native void setDetectMethod(long handle, boolean tracker);

    public native void enableWhiteBalance(long handle, boolean enable);

    public native void setActionBestImage(long handle, byte[] imageData, int width, int height, int rotation,
            int actionIndex);

    public native void setAttrCheckStop(long handle, boolean stop);

    public native void setBadImageTypeArray(long handle, int badType, int[] types);

    public native byte[] getDelta(long handle, boolean enabled, String token, boolean turnLeft, boolean turnRight,
            String extraInfo, String extraData, byte[] actionImage, byte[] bestImage, byte[] auxImage,
            byte[] firstAttachment, byte[] secondAttachment, int mode, int level);

    public native byte[][] getActionTopSpeedFrameImages(long handle);

    public native byte[] getFarMirrorImage(long handle);

    public native byte[] getImageBest(long handle);

    public native byte[] getActionLookMirrorBest(long handle);

    public native String getPassLivenessQualityInfoJson(long handle);

    public native String getPassMirrorQualityInfoJson(long handle);
}
