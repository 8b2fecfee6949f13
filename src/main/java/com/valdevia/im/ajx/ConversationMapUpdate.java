/*
 * Second step of updating a message's local extension. Once the conversation is resolved, it asks
 * the conversation to store the extension map under the message ID, and a
 * ConversationMapUpdateCallback reports that outcome to JS. If the lookup fails, the error is
 * logged under apiName and reported directly.
 */
package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import java.util.HashMap;

import unnamed.Conversation;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.ConversationResultCallback;

/**
 * 更新消息的"localExt"
 */
public class ConversationMapUpdate implements ConversationResultCallback {
    public final AjxModuleIm module;
    public final String messageId;
    public final HashMap extension;
    public final JsFunctionCallback callback;
    public final String apiName;

    public ConversationMapUpdate(AjxModuleIm module, String id, HashMap extension, JsFunctionCallback callback, String name) {
        this.module = module;
        this.messageId = id;
        this.extension = extension;
        this.callback = callback;
        this.apiName = name;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        // The new callback keeps a reference to this object so it can reach module and callback
        // when the update finishes.
        conversation.updateMessageLocalExtension(this.messageId, this.extension, new ConversationMapUpdateCallback(this));
    }

    @Override
    public void onFailure(IMException exception) {
        ImLog.error("AjxModuleIm", apiName + " getConversation fail: " + exception.getMessage());
        module.failCallback(callback, exception);
    }
}
