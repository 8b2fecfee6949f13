/*
 * Reports the outcome of recalling a message to the JS callback held by the ConversationRemoveTask
 * that started it, through that task's module.
 */
package com.valdevia.im.ajx;

import unnamed.IMException;
import unnamed.ImCallback;

public class ConversationRemoveCallback implements ImCallback {
    public final ConversationRemoveTask task;

    public ConversationRemoveCallback(ConversationRemoveTask task) {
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
