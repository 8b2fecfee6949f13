/*
 * Declares the operations a camera implementation offers: opening with height, width and two int
 * flags, starting and pausing capture, reading frames, flash, focus, camera choice and open state.
 */
package com.amap.jni.ar.camera;

public interface ICustomCamera {
    void startCapture();
    void pause();

    void close();

    void open(int height, int width, int isCompatMode, int flag);

    ImageInfo readImageInfo();

    void setFlashMode(int flashmode);

    void focusOnPoint(float x, float y);

    void setCamera(int camera);

    boolean isOpened();
}
