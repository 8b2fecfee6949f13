// Stand-in for the liveness-detection SDK's UploadManager (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class UploadManager {
    public android.content.Context context;
    public boolean exitConfirmed;
    public java.lang.Object foldState;
    private static final com.megvii.liveness.UploadManager INSTANCE = new com.megvii.liveness.UploadManager();
    public UploadManager() {
    }
    public static com.megvii.liveness.UploadManager getInstance() {
        return INSTANCE;
    }
    public void post(android.content.Context a0, java.lang.String a1, int a2, java.util.HashMap a3, java.util.HashMap a4, com.megvii.liveness.ResponseCallback a5) {
        // No liveness server answers here: the request fails as one that reached nobody.
        if (a5 != null) {
            a5.onError(-1, new byte[0]);
        }
    }
    /** The theme string of that name (its resource id), 0 when there is none. */
    public int getResourceId(java.lang.String a0) {
        return themeId(a0, "string");
    }
    /** The theme colour of that name (its resource id), 0 when there is none. */
    public int getColor(java.lang.String a0) {
        return themeId(a0, "color");
    }
    public android.graphics.drawable.Drawable getDrawable(java.lang.String a0) {
        int id = themeId(a0, "drawable");
        return id == 0 ? null : context.getDrawable(id);
    }
    public java.lang.CharSequence getText(java.lang.String a0) {
        int id = themeId(a0, "string");
        return id == 0 ? null : context.getText(id);
    }
    private int themeId(String name, String type) {
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
    public java.lang.Object upload(int a0, int a1, int a2, int a3, byte[] a4, java.lang.Object a5) {
        return null;
    }
    public java.lang.Object upload(android.content.Context a0, String a1, String a2, int a3, byte[] a4, java.lang.Object a5) {
        return null;
    }
    public int getBestImageActionIndex(long a0) {
        return 0;
    }
    public java.lang.Object nativeSetActionBlockConfig(long a0, int a1, boolean a2, boolean a3, boolean a4, boolean a5, boolean a6, boolean a7, boolean a8, boolean a9, boolean a10, boolean a11, boolean a12, boolean a13, boolean a14, boolean a15, boolean a16, boolean a17) {
        return null;
    }
    public java.lang.Object upload(android.content.Context a0, java.lang.String a1, java.lang.String a2, int a3, byte[] a4, int a5, java.lang.Object a6, java.lang.Object a7) {
        // No liveness server answers here: the upload fails as one that reached nobody.
        if (a7 instanceof com.megvii.liveness.UploadCallback) {
            ((com.megvii.liveness.UploadCallback) a7).onFailure(-1, new byte[0]);
        }
        return null;
    }
    public void setBadImageTypeArray(long a0, int a1, int[] a2) {
    }
    public void getCurrentStep(long a0) {
    }
    public int[] getFaceRect(long a0) {
        return null;
    }
    public byte[] getActionLookMirrorBest(long a0) {
        return null;
    }
    public void nativeSetEV(long a0, float a1) {
    }
    public void sendDelta(android.content.Context a0, java.lang.String a1, java.lang.String a2, int a3, byte[] a4, java.lang.Object a5) {
    }
    public long nativeCreateHandle(int a0, double a1, double a2, int a3, boolean a4, int a5, int a6, int[] a7, boolean a8, java.lang.String a9, java.lang.String a10, int a11, long a12, long a13, long a14, long a15, float a16, java.lang.String a17, float a18, float a19, java.lang.String a20, int a21, boolean a22, boolean a23, int a24, float a25, int a26, int a27, boolean a28, int a29, double a30, int a31, int a32, java.lang.String a33) {
        return 0L;
    }
    public boolean nativeLoadModel(long a0, byte[] a1, byte[] a2, byte[] a3, boolean a4, boolean a5) {
        return false;
    }
    public void nativeLiveDetect(long a0, byte[] a1, int a2, int a3, int a4, boolean a5, float a6, boolean a7, boolean a8) {
    }
    public boolean doActionVideoRecord(long a0) {
        return false;
    }
    public int getActionFailedType(long a0) {
        return 0;
    }
    public java.lang.String getFailedFaceQualityInfo(long a0) {
        return null;
    }
    public int getQualityErrorType(long a0) {
        return 0;
    }
    public float getMoveProgress(long a0) {
        return 0f;
    }
    public int getActionCurrentIndex(long a0) {
        return 0;
    }
    public int getActionCurrentType(long a0) {
        return 0;
    }
    public float getLiveProgress(long a0) {
        return 0f;
    }
    public int getLiveFailedType(long a0) {
        return 0;
    }
    public void nativeSetLiveConfig(long a0, float a1, float a2, float a3, float a4, float a5, float a6, float a7, float a8, float a9, float a10, float a11, float a12, float a13, float a14, float a15, float a16, float a17, float a18, float a19, int a20, int a21, boolean a22, float a23, boolean a24, float a25, float a26, float a27, float a28) {
    }
    public void setDetectFrameInterval(long a0, int a1) {
    }
    public void setDetectMethod(long a0, boolean a1) {
    }
    public void enableWhiteBalance(long a0, boolean a1) {
    }
    public void setActionBestImage(long a0, byte[] a1, int a2, int a3, int a4, int a5) {
    }
    public void nativeResetAction(long a0, int[] a1) {
    }
    public byte[] getDelta(long a0, boolean a1, java.lang.String a2, boolean a3, boolean a4, java.lang.String a5, java.lang.String a6, byte[] a7, byte[] a8, byte[] a9, byte[] a10, byte[] a11, int a12, int a13) {
        return null;
    }
    public byte[][] getActionTopSpeedFrameImages(long a0) {
        return null;
    }
    public void setAttrCheckStop(long a0, boolean a1) {
    }
    public byte[] getFarMirrorImage(long a0) {
        return null;
    }
    public byte[] getImageBest(long a0) {
        return null;
    }
    public java.lang.String getPassLivenessQualityInfoJson(long a0) {
        return null;
    }
    public java.lang.String getPassMirrorQualityInfoJson(long a0) {
        return null;
    }
    public void nativeResetLiveDetect(long a0) {
    }
    public void nativeStartLiveDetect(long a0) {
    }
    public java.lang.Object startDetect(android.app.Activity a0, com.megvii.lv5.sdk.manager.MegLiveDetectConfig a1, java.lang.Object a2) {
        // The detection engine is not here: the start fails before any detection.
        if (a2 instanceof com.megvii.lv5.sdk.manager.MegLiveDetectListener) {
            ((com.megvii.lv5.sdk.manager.MegLiveDetectListener) a2).onPreDetectFinish(
                    com.megvii.liveness.CancelReason.LOAD_LIB_FAILED.getValue(), "LOAD_LIB_FAILED");
        }
        return null;
    }
}
