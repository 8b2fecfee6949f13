/*
 * Sends an image message with an extension map once the conversation has been resolved, using a
 * MessageUploadCallback to return the sent message or the send error to JS. A failed conversation
 * lookup is logged with the conversation ID and detail text, then reported through the module's
 * failure helper.
 */
package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import java.util.HashMap;

import unnamed.Conversation;
import unnamed.IMException;
import unnamed.ImageMessageContent;
import unnamed.ImLog;
import unnamed.ConversationResultCallback;

/**
 * 发送图片消息
 */
public class MessageUploadTask implements ConversationResultCallback {
    public final AjxModuleIm module;
    public final ImageMessageContent image;
    public final HashMap extension;
    public final JsFunctionCallback callback;
    public final String apiName;
    public final String conversationId;
    /**
     * Text used only in the failure log, after the conversation ID.
     */
    public final String detail;

    public MessageUploadTask(AjxModuleIm imModuleBase, ImageMessageContent image, HashMap extension, JsFunctionCallback callback, String apiName, String conversationId, String detail) {
        this.module = imModuleBase;
        this.image = image;
        this.extension = extension;
        this.callback = callback;
        this.apiName = apiName;
        this.conversationId = conversationId;
        this.detail = detail;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        // The extension map object is handed over as is; this code makes no copy of it.
        conversation.sendImage(this.image, this.extension, new MessageUploadCallback(this));
    }

    @Override
    public void onFailure(IMException exception) {
        ImLog.error("AjxModuleIm", apiName + " getConversation fail: " + this.conversationId + "/" + this.detail + "/" + exception.getMessage());
        module.failCallback(callback, exception);
    }
}
