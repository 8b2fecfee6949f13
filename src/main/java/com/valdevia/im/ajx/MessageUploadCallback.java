/*
 * Reports the result of sending an image message started by MessageUploadTask. The sent message
 * goes to JS as a JSON string after the module's CALLBACK_STR value, and errors go through the
 * module's failure helper.
 */
package com.valdevia.im.ajx;

import unnamed.IMException;
import unnamed.ImMessage;
import unnamed.TaskCallback;

public class MessageUploadCallback implements TaskCallback {
    public final MessageUploadTask task;

    public MessageUploadCallback(MessageUploadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(double progress) {
    }

    @Override
    public void onSuccess(ImMessage message) {
        if (task.callback != null) {
            task.callback.callback(AjxModuleIm.CALLBACK_STR, message.toJson().toString());
        }
    }

    @Override
    public void onError(IMException exception) {
        task.module.failCallback(task.callback, exception);
    }
}
