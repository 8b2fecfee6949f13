/*
 * Relays the result of a conversation operation started by a ConversationFetchTask to JS, sending
 * both success and failure through that task's module and JS callback.
 */
package com.valdevia.im.ajx;

import unnamed.IMException;
import unnamed.ImCallback;

public class ConversationAckCallback implements ImCallback {
    public final ConversationFetchTask task;

    public ConversationAckCallback(ConversationFetchTask task) {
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
