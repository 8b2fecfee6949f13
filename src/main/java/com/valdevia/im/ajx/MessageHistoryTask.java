/*
 * Loads a conversation's message history once the conversation is resolved, passing startTs and
 * limit to loadMessages with a MessageHistoryCallback, which hands the JSON list to JS. A failed
 * lookup is logged and reported as an error.
 */
package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import unnamed.Conversation;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.ConversationResultCallback;

// 拉取会话消息记录
public class MessageHistoryTask implements ConversationResultCallback {
    public final AjxModuleIm module;
    /**
     * Starting timestamp handed unchanged to loadMessages.
     */
    public final long startTs;
    public final int limit;
    public final JsFunctionCallback callback;
    public final String apiName;


    public MessageHistoryTask(AjxModuleIm imModuleBase, long startTs, int limit, JsFunctionCallback callback, String apiName) {
        this.module = imModuleBase;
        this.startTs = startTs;
        this.limit = limit;
        this.callback = callback;
        this.apiName = apiName;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        conversation.loadMessages(this.startTs, this.limit, new MessageHistoryCallback(this));
    }

    @Override
    public void onFailure(IMException exception) {
        ImLog.error("AjxModuleIm", apiName + " getConversation fail: " + exception.toString());
        module.failCallback(callback, exception);
    }
}
