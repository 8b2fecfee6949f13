package com.amap.api.services.support;

import android.os.Handler;
import android.os.Looper;

import com.airbnb.lottie.lite.LottieListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A load of an animation whose outcome goes to its listeners on the main thread: the value to the
 * success listeners, the error to the failure listeners.
 */
public final class LottieTask<T> {
    public final Set<LottieListener<T>> successListeners = new LinkedHashSet<>(1);
    public final Set<LottieListener<Throwable>> failureListeners = new LinkedHashSet<>(1);
    private final Handler handler = new Handler(Looper.getMainLooper());
    public volatile LoadResult<T> result;

    /** Keeps the outcome and hands it to the listeners on the main thread. */
    public void setResult(LoadResult<T> result) {
        this.result = result;
        handler.post(new LottieResultDispatcher(this));
    }

    /** Gives the value to a copy of the success listeners, taken under the task's lock. */
    public static <T> void notifySuccess(LottieTask<T> task, T value) {
        ArrayList<LottieListener<T>> listeners;
        synchronized (task) {
            listeners = new ArrayList<>(task.successListeners);
        }
        for (LottieListener<T> listener : listeners) {
            listener.onResult(value);
        }
    }
}
