/*
 * Delivers a loaded page of conversation messages to JS as a JSON array string, together with a
 * flag that says whether more messages remain. Load errors go to the module's failure helper.
 */
package com.valdevia.im.ajx;

import java.util.ArrayList;

import unnamed.IMException;
import unnamed.ImMessage;
import unnamed.ImLog;
import unnamed.MessageJsonConverter;
import unnamed.MsgListCallback;

public class MessageHistoryCallback implements MsgListCallback {
    public final MessageHistoryTask task;

    public MessageHistoryCallback(MessageHistoryTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(IMException exception) {
        task.module.failCallback(task.callback, exception);
    }

    @Override
    public void onSuccess(ArrayList<ImMessage> itemList, boolean hasMore) {
        // With no JS callback the loaded messages are dropped and nothing is logged.
        if (task.callback != null) {
            String jsonArray = MessageJsonConverter.toJsonArray(itemList).toString();
            task.callback.callback(AjxModuleIm.CALLBACK_STR, jsonArray, hasMore);
            // The check skips building the long debug string when debug logging is off.
            if (ImLog.debugEnabled) {
                ImLog.debug("AjxModuleIm", task.apiName + ": " + jsonArray + "/" + hasMore);
            }
        }
    }
}
