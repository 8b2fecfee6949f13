/*
 * The Java side of a native UI-thread object. It keeps the current activity token, pushes it to
 * native whenever it changes, and runs native tasks on the main looper after a delay. setUiToken
 * skips the native call while mNativeInstance is 0, and onSoLoaded pushes the stored token right
 * after nativeInit, so a token set before loading is not lost.
 */
package com.amap.jni.app.threads;

import android.os.Handler;
import android.os.Looper;

public class UIThreadImpl {

    /**
     * Static, so every instance shares one Handler bound to the main looper.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mUiToken = 0;
    private long mNativeInstance = 0;

    private void setUiToken() {
        if (mNativeInstance != 0) {
            nativeSetUiToken(mNativeInstance, mUiToken);
        }
    }

    private native long nativeInit();

    private native void nativeSetUiToken(long ptr, int token);

    private native void nativePost(long ptr);

    public long getNativeInstance() { return mNativeInstance; }

    public void onActivityCreate(int token) {
        mUiToken = token;
        setUiToken();
    }

    public void onActivityDestroy(int token) {
        // Only the token that was set last clears the stored one; for example, create 1, create 2,
        // destroy 1 leaves the token at 2.
        if (mUiToken == token) {
            mUiToken = 0;
            setUiToken();
        }
    }

    public long onSoLoaded() {
        mNativeInstance = nativeInit();
        setUiToken();
        return mNativeInstance;
    }

    public void post(final long ptr, long delayMillis) {
        System.currentTimeMillis();
        // Runs nativePost with the unchanged ptr on the main thread after delayMillis.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nativePost(ptr);
            }
        }, delayMillis);
    }
}
