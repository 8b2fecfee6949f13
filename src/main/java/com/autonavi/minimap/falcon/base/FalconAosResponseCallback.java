package com.autonavi.minimap.falcon.base;

import android.os.Handler;
import android.os.Looper;

import com.amap.bundle.aosservice.request.AosRequest;
import com.amap.bundle.aosservice.response.AosResponseCallback;

/**
 * Hands an AOS answer on to the caller's callback, on the thread the request's config asks for
 * (the main thread unless told otherwise).
 */
public class FalconAosResponseCallback<T> implements AosResponseCallback<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final FalconAosConfig.WorkThread workThread;
    private final AosResponseCallback<T> callback;

    public FalconAosResponseCallback(AosResponseCallback<T> callback) {
        this(FalconAosConfig.WorkThread.MAIN, callback);
    }

    public FalconAosResponseCallback(FalconAosConfig.WorkThread workThread, AosResponseCallback<T> callback) {
        this.workThread = workThread == null ? FalconAosConfig.WorkThread.MAIN : workThread;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final T response) {
        if (callback == null) {
            return;
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
            }
        });
    }

    @Override
    public void onFailure(final AosRequest request, final Exception error) {
        if (callback == null) {
            return;
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, error);
            }
        });
    }

    private void deliver(Runnable runnable) {
        if (workThread == FalconAosConfig.WorkThread.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(runnable);
        } else {
            runnable.run();
        }
    }
}
