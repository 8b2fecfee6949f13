/*
 * Completion listener that marks its task done, stores the exception it was given and forwards the
 * result to the task's own listener.
 */
package com.amap.api.services.support;

import unnamed.BaseListener;
import unnamed.Task;

public final class TaskCompletionForwarder implements BaseListener {
    public final Task task;

    public TaskCompletionForwarder(Task task) {
        this.task = task;
    }

    // Records only the first completion and passes it on unless the task was cancelled.
    @Override
    public final void onCompleted(Exception exception) {
        Task task = this.task;
        if (task.completed) {
            return;
        }
        task.completed = true;
        // The outcome is recorded even when the task was cancelled, so the task's state reflects
        // it either way.
        task.exception = exception;
        // Completion is marked before the cancellation check, so any later call is ignored whether
        // or not the result was forwarded.
        if (!task.cancellation.isCanceled()) {
            BaseListener listener = this.task.listener;
            if (listener != null) {
                listener.onCompleted(exception);
            }
        }
    }
}
