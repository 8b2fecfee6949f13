/*
 * Reports the result of sending an audio message for MessageSendTask. The sent message goes to JS
 * as a JSON string with a null first argument, and errors go through the module's failure helper.
 */
package com.valdevia.im.ajx;

import unnamed.IMException;
import unnamed.ImMessage;
import unnamed.TaskCallback;

public class MessageSendCallback implements TaskCallback {
    public final MessageSendTask task;

    public MessageSendCallback(MessageSendTask task) {
        this.task = task;
    }

    /**
     * Progress updates are ignored, so JS hears only the final result.
     */
    @Override
    public void onProgress(double progress) {
    }

    @Override
    public void onSuccess(ImMessage message) {
        if (task.callback != null) {
            task.callback.callback(null, message.toJson().toString());
        }
    }

    @Override
    public void onError(IMException exception) {
        task.module.failCallback(task.callback, exception);
    }
}
