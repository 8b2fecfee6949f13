/*
 * Clears all unread messages of a conversation once it has been resolved. A MarkAllReadCallback
 * carries the result back to JS, while a failed lookup is logged and reported through the module's
 * failure helper.
 */
package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import unnamed.Conversation;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.ConversationResultCallback;

// 清除所有未读消息
public class MarkAllReadTask implements ConversationResultCallback {
    public final AjxModuleIm module;
    public final JsFunctionCallback callback;
    public final String apiName;

    public MarkAllReadTask(AjxModuleIm imModuleBase, JsFunctionCallback callback, String apiName) {
        this.module = imModuleBase;
        this.callback = callback;
        this.apiName = apiName;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        // No message IDs or ranges are passed, so the clear applies to the whole resolved
        // conversation.
        conversation.clearUnreadMessages(new MarkAllReadCallback(this));
    }

    @Override
    public void onFailure(IMException exception) {
        ImLog.error("AjxModuleIm", apiName + " getConversation fail: " + exception.toString());
        module.failCallback(callback, exception);
    }
}
