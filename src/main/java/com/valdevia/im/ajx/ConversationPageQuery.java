/*
 * Loads one page of a conversation's locally stored group members for JS. After the conversation
 * lookup succeeds, it checks that the session is logged in, parses the offset and count strings,
 * and hands a ConversationPageCallback to the member query; that callback delivers the JSON
 * result. Lookup failures and the not-logged-in case are reported to JS through the module's
 * failure helper.
 */
package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import unnamed.Conversation;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.MediaEngineManager;
import unnamed.ConversationResultCallback;

/**
 * 分页加载群组成员列表
 */
public class ConversationPageQuery implements ConversationResultCallback {
    public final AjxModuleIm module;
    public final String sessionId;
    public final JsFunctionCallback callback;
    public final String apiName;
    public final String convId;
    public final String offset;
    public final String count;

    public ConversationPageQuery(AjxModuleIm ajxModuleIm, String sessionId, JsFunctionCallback callback, String apiName, String convId, String offset, String count) {
        this.module = ajxModuleIm;
        this.sessionId = sessionId;
        this.callback = callback;
        this.apiName = apiName;
        this.convId = convId;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        // 未登录无法操作
        if (!MediaEngineManager.getInstance().getOrCreateSession(this.sessionId).getLoginState().isLoggedIn()) {
            // Error code -4 with, for apiName "x", the message "x fail, you are not login.".
            IMException exception = new IMException(-4, String.format("%s, you are not login.", apiName + " fail"));
            module.failCallback(callback, exception);
            ImLog.error("AjxModuleIm", apiName + " not login,convID:" + convId + ",offset:" + offset + ",count:" + count);
            return;
        }
        // Long.valueOf throws NumberFormatException when offset or count is not a decimal number:
        // "10" parses, while "ten" does not.
        conversation.listLocalGroupMembers(this.convId, Long.valueOf(this.offset), Long.valueOf(this.count), new ConversationPageCallback(this));
    }

    @Override
    public void onFailure(IMException exception) {
        module.failCallback(callback, exception);
        ImLog.error("AjxModuleIm", apiName + " getConversation fail: " + exception.toString());
    }
}
