/*
 * Immutable pairing of a camera output Size with its width and height as separate ints.
 */
package com.amap.jni.ar.camera;

import android.util.Size;

public class CameraConfigInfo {
    public final Size size;
    public final int width;
    public final int height;

    public CameraConfigInfo(Size size, int width, int height) {
        this.size = size;
        this.width = width;
        this.height = height;
    }
}
