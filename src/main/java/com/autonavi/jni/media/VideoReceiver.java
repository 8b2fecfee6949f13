/*
 * Forwards playback events and decoded frames to native code, tagging each call with mShadow, a
 * handle that no Java code in this class ever assigns.
 */
package com.autonavi.jni.media;

public class VideoReceiver {

    private long mShadow;

    public void onPrepare() {
        nativeOnPrepare(mShadow);
    }

    public void onError(int code, String desc) {
        nativeOnError(mShadow, code, desc);
    }

    public void onComplete() {
        nativeOnComplete(mShadow);
    }

    /**
     * Frame fields are passed individually, with the three planes passed as arrays.
     */
    public void onFrameAvailable(Frame frame) {
        nativeOnFrameAvailable(mShadow, frame.width, frame.height, frame.yRowStride, frame.uvRowStride,
                frame.yPlane, frame.uPlane, frame.vPlane, frame.expire);
    }

    /**
     * A planar YUV frame: Y rows are yRowStride bytes apart and the U and V planes share
     * uvRowStride; expire defaults to false and is passed through unchanged.
     */
    public static class Frame {

        public int width;
        public int height;

        public int yRowStride;
        public int uvRowStride;

        public byte[] yPlane;
        public byte[] uPlane;
        public byte[] vPlane;

        public boolean expire = false;
    }

    private static native void nativeOnPrepare(long shadow);

    private static native void nativeOnError(long shadow, int code, String desc);

    private static native void nativeOnComplete(long shadow);

    private static native void nativeOnFrameAvailable(long shadow, int width, int height, int yRowStride, int uvRowStride,
                                                      byte[] yPlane, byte[] uPlane, byte[] vPlane, boolean expire);
}
