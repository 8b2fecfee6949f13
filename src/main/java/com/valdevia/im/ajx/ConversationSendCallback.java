/*
 * Completes a group icon update started by ConversationSendTask. Success goes through the module's
 * success helper and failure through its failure helper, and each is followed by a log line tagged
 * with the task's API name.
 */
package com.valdevia.im.ajx;

import unnamed.Conversation;
import unnamed.CreateGroupCallback;
import unnamed.IMException;
import unnamed.ImLog;

public class ConversationSendCallback implements CreateGroupCallback {
    public final ConversationSendTask task;

    public ConversationSendCallback(ConversationSendTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        task.module.successCallback(this.task.callback);
        ImLog.info("AjxModuleIm", task.apiName + " onSuccess()");
    }

    @Override
    public void onFailure(IMException exception) {
        task.module.failCallback(task.callback, exception);
        ImLog.error("AjxModuleIm", task.apiName + "- onFailure() " + exception.getMessage());
    }
}
