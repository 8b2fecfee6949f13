/*
 * Holds one frame's per-plane byte arrays with matching row and pixel strides, plus size, format,
 * timing and two int flags.
 */
package com.amap.jni.ar.camera;

public class ImageInfo {

    public byte[][] planeData;

    public int[] planeRowStride;

    public int[] planePixelStride;

    public int width;
    public int height;
    public int format;

    public long timestamp;

    public long exposureTime;

    public int isCaptureFrame;

    public int isBackCamera;
}
