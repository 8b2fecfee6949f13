package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import unnamed.Conversation;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.MediaEngineManager;
import unnamed.ConversationResultCallback;

public class MembersFetchTask
  implements ConversationResultCallback
{
  public final AjxModuleIm module;
  public final String sessionId;
  public final JsFunctionCallback callback;
  public final String methodName;
  public final String conversationId;
  
  public MembersFetchTask(AjxModuleIm module, String sessionId, JsFunctionCallback callback, String methodName, String conversationId)
  {
    this.module = module;
    this.sessionId = sessionId;
    this.callback = callback;
    this.methodName = methodName;
    this.conversationId = conversationId;
  }
  
  @Override
  public void onSuccess(Conversation conversation)
  {
    // Login is checked only after the lookup succeeds; for methodName "m" the failure message
    // reads "m fail, you are not login.", and the return skips the member fetch.
    if (!MediaEngineManager.getInstance().getOrCreateSession(this.sessionId).getLoginState().isLoggedIn())
    {
      this.module.failCallback(this.callback, new IMException(-4, String.format("%s, you are not login.", new Object[] { this.methodName + " fail" })));
      ImLog.error("AjxModuleIm", this.methodName + " not login,convID:" + this.conversationId);
      return;
    }
    // The conversation id sent is the one from the constructor; the callback receives this task to
    // reach its JS callback, module and method name.
    conversation.getGroupMembers(this.conversationId, new MembersRefreshCallback(this));
  }
  
  @Override
  public void onFailure(IMException exception)
  {
    this.module.failCallback(this.callback, exception);
    ImLog.error("AjxModuleIm", this.methodName + " getConversation fail: " + exception.toString());
  }
}
