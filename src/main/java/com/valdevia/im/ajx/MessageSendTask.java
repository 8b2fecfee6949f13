/*
 * Sends an audio message with an extension map once the conversation has been resolved. A
 * MessageSendCallback returns the sent message or the send error to JS. If the conversation cannot
 * be resolved, the error is logged with the conversation ID and detail text, then reported.
 */
package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import java.util.HashMap;

import unnamed.AudioMessage;
import unnamed.Conversation;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.ConversationResultCallback;

public class MessageSendTask implements ConversationResultCallback {
    public final AjxModuleIm module;
    public final AudioMessage audio;
    public final HashMap extension;
    public final JsFunctionCallback callback;
    public final String apiName;
    /**
     * Used only in the failure log; the send itself relies on the resolved conversation.
     */
    public final String conversationId;
    public final String detail;

    public MessageSendTask(AjxModuleIm imModuleBase, AudioMessage audio, HashMap extension, JsFunctionCallback callback, String apiName, String conversationId, String detail) {
        this.module = imModuleBase;
        this.audio = audio;
        this.extension = extension;
        this.callback = callback;
        this.apiName = apiName;
        this.conversationId = conversationId;
        this.detail = detail;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        conversation.sendAudio(this.audio, this.extension, new MessageSendCallback(this));
    }

    @Override
    public void onFailure(IMException exception) {
        // For conversation "c1" and detail "d", the log reads apiName plus " getConversation fail:
        // c1/d/" followed by the error message.
        ImLog.error("AjxModuleIm", apiName + " getConversation fail: " + this.conversationId + "/" + this.detail + "/" + exception.getMessage());
        module.failCallback(callback, exception);
    }
}
