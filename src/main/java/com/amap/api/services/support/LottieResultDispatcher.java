/*
 * Runnable that delivers a finished Lottie task's result. A value goes to the task's success
 * notifier, and an error goes to its failure listeners. Nothing happens while the result is still
 * unset.
 */
package com.amap.api.services.support;

import com.airbnb.lottie.lite.LottieListener;
import com.airbnb.lottie.lite.utils.Logger;

import java.util.ArrayList;

public final class LottieResultDispatcher implements Runnable {

    public final LottieTask lottieTask;

    public LottieResultDispatcher(LottieTask task) {
        lottieTask = task;
    }

    @Override
    public void run() {
        if (lottieTask.result == null) {
            return;
        }
        LoadResult loadResult = lottieTask.result;
        if (loadResult.value != null) {
            LottieTask.notifySuccess(lottieTask, loadResult.value);
            return;
        }
        Throwable error = loadResult.error;
        synchronized (lottieTask) {
            // The listeners are copied under the task's lock so the loop runs over a fixed list.
            // If there are no listeners, the error is logged as a warning instead.
            ArrayList list = new ArrayList<>(lottieTask.failureListeners);
            if (list.isEmpty()) {
                Logger.logger.warning("Lottie encountered an error but no failure listener was added:", error);
            } else {
                for (LottieListener listener : (ArrayList<LottieListener>) list) {
                    listener.onResult(error);
                }
            }
        }
    }
}
