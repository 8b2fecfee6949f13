package com.autonavi.jni.pbr;

import android.graphics.SurfaceTexture;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * A small EGL setup for probing the GPU: a display, an OpenGL ES 2 context and a window surface.
 * Call start, createSurface, createGL, then destroySurface and finish.
 */
public class PBREglHelper {

    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    private EGL10 mEgl;
    private EGLDisplay mDisplay = EGL10.EGL_NO_DISPLAY;
    private EGLConfig mConfig;
    private EGLContext mContext = EGL10.EGL_NO_CONTEXT;
    private EGLSurface mSurface = EGL10.EGL_NO_SURFACE;

    public void start() {
        mEgl = (EGL10) EGLContext.getEGL();
        mDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (mDisplay == EGL10.EGL_NO_DISPLAY || !mEgl.eglInitialize(mDisplay, new int[2])) {
            throw new RuntimeException("eglInitialize failed");
        }
        int[] attributes = {
                EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!mEgl.eglChooseConfig(mDisplay, attributes, configs, 1, count) || count[0] == 0) {
            throw new RuntimeException("eglChooseConfig failed");
        }
        mConfig = configs[0];
        mContext = mEgl.eglCreateContext(mDisplay, mConfig, EGL10.EGL_NO_CONTEXT,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
        if (mContext == null || mContext == EGL10.EGL_NO_CONTEXT) {
            throw new RuntimeException("eglCreateContext failed");
        }
    }

    /**
     * False when no window surface can be made on the texture.
     */
    public boolean createSurface(SurfaceTexture texture) {
        mSurface = mEgl.eglCreateWindowSurface(mDisplay, mConfig, texture, null);
        if (mSurface == null || mSurface == EGL10.EGL_NO_SURFACE) {
            mSurface = EGL10.EGL_NO_SURFACE;
            return false;
        }
        return mEgl.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext);
    }

    public GL10 createGL() {
        return (GL10) mContext.getGL();
    }

    public void destroySurface() {
        if (mSurface != EGL10.EGL_NO_SURFACE) {
            mEgl.eglMakeCurrent(mDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            mEgl.eglDestroySurface(mDisplay, mSurface);
            mSurface = EGL10.EGL_NO_SURFACE;
        }
    }

    public void finish() {
        if (mContext != EGL10.EGL_NO_CONTEXT) {
            mEgl.eglDestroyContext(mDisplay, mContext);
            mContext = EGL10.EGL_NO_CONTEXT;
        }
        if (mDisplay != EGL10.EGL_NO_DISPLAY) {
            mEgl.eglTerminate(mDisplay);
            mDisplay = EGL10.EGL_NO_DISPLAY;
        }
    }
}
