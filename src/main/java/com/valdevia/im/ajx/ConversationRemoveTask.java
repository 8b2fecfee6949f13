/*
 * Recalls a message by ID once the conversation has been resolved, passing a
 * ConversationRemoveCallback that reports the recall result to JS. If the conversation lookup
 * fails, the error is logged and sent to JS instead.
 */
package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import unnamed.Conversation;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.ConversationResultCallback;

// 移除消息
public class ConversationRemoveTask implements ConversationResultCallback {
    public final AjxModuleIm module;
    public final String messageId;
    public final JsFunctionCallback callback;
    public final String apiName;
    /**
     * Free-form text that appears only in the failure log.
     */
    public final String detail;

    public ConversationRemoveTask(AjxModuleIm imModuleBase, String id, JsFunctionCallback callback, String apiName, String detail) {
        this.module = imModuleBase;
        this.messageId = id;
        this.callback = callback;
        this.apiName = apiName;
        this.detail = detail;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        conversation.recallMessage(this.messageId, new ConversationRemoveCallback(this));
    }

    @Override
    public void onFailure(IMException exception) {
        // The log line gives apiName, then detail, message ID and error text separated by slashes.
        ImLog.error("AjxModuleIm", apiName + " getConversation fail: " + this.detail + "/" + this.messageId + "/" + exception.getMessage());
        module.failCallback(callback, exception);
    }
}
