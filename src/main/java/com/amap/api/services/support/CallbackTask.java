/*
 * Turns a completion callback into a request handle. A failure, or any exception thrown by
 * transform, goes to error, which completes the handle with it. A success goes to the subclass's
 * transform.
 */
package com.amap.api.services.support;

import unnamed.CompletionCallback;
import unnamed.RequestHandle;

public abstract class CallbackTask<T, F> extends RequestHandle<T> implements CompletionCallback<F> {
    public abstract void transform(F f) throws Exception;

    public CallbackTask() {
    }

    /**
     * Completes at once with a null error, so transform runs inside this constructor, before the
     * subclass's own field initializers have run.
     */
    public CallbackTask(F f) {
        onCompleted((Exception) null, f);
    }

    public void error(Exception exc) {
        setComplete(exc);
    }

    @Override
    public void onCompleted(Exception exc, F f) {
        // Once the task is cancelled, any later result or error is ignored.
        if (!isCancelled()) {
            if (exc != null) {
                error(exc);
                return;
            }
            try {
                transform(f);
            } catch (Exception e) {
                error(e);
            }
        }
    }
}
