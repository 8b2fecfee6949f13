/*
 * Updates a group's icon URL and extra data after the conversation has been resolved. The session
 * must be logged in; otherwise the call stops before any update, and JS receives an error with
 * code -4. When the session is logged in, the update runs with a ConversationSendCallback that
 * reports its outcome. A failed conversation lookup is reported directly.
 */
package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import unnamed.Conversation;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.MediaEngineManager;
import unnamed.ConversationResultCallback;

// 更新群信息
public class ConversationSendTask implements ConversationResultCallback {

    public final AjxModuleIm module;
    public final String sessionId;
    public final String apiName;
    public final JsFunctionCallback callback;
    public final String groupId;
    /**
     * Passed unchanged to updateGroupIcon, together with sessionId, groupId and extra.
     */
    public final String iconUrl;
    public final String extra;

    public ConversationSendTask(AjxModuleIm imModule, String sessionId, String apiName, JsFunctionCallback callback, String groupId, String iconUrl, String extra) {
        this.module = imModule;
        this.sessionId = sessionId;
        this.apiName = apiName;
        this.callback = callback;
        this.groupId = groupId;
        this.iconUrl = iconUrl;
        this.extra = extra;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        // 未登录无法操作
        if (!MediaEngineManager.getInstance().getOrCreateSession(this.sessionId).getLoginState().isLoggedIn()) {
            // For apiName "x" this yields "x fail, you are not login.", which is used both as the
            // exception message and in the log.
            String errMsg = String.format("%s, you are not login.", apiName + " fail");
            IMException exception = new IMException(-4, errMsg);
            module.failCallback(callback, exception);
            ImLog.error("AjxModuleIm", apiName + " " + errMsg);
            return;
        }
        conversation.updateGroupIcon(sessionId, groupId, iconUrl, extra, new ConversationSendCallback(this));
    }

    @Override
    public void onFailure(IMException exception) {
        module.failCallback(callback, exception);
        ImLog.error("AjxModuleIm", apiName + " getConversation fail: " + exception.toString());
    }
}
