/*
 * Reports whether clearing a conversation's unread messages succeeded to the JS callback of the
 * MarkAllReadTask that started it.
 */
package com.valdevia.im.ajx;

import unnamed.IMException;
import unnamed.ImCallback;

public class MarkAllReadCallback implements ImCallback {
    public final MarkAllReadTask task;

    public MarkAllReadCallback(MarkAllReadTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(IMException exception) {
        task.module.failCallback(task.callback, exception);
    }

    @Override
    public void onSuccess() {
        task.module.successCallback(task.callback);
    }
}
