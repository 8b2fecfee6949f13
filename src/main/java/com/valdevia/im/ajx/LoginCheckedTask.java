package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import unnamed.Conversation;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.MediaEngineManager;
import unnamed.ConversationResultCallback;

public class LoginCheckedTask
  implements ConversationResultCallback
{
  public final AjxModuleIm module;
  public final String sessionId;
  public final JsFunctionCallback callback;
  public final String methodName;
  public final String conversationId;
  public final String title;
  public final String operator;
  
  public LoginCheckedTask(AjxModuleIm module, String sessionId, JsFunctionCallback callback, String methodName, String conversationId, String title, String operator)
  {
    this.module = module;
    this.sessionId = sessionId;
    this.callback = callback;
    this.methodName = methodName;
    this.conversationId = conversationId;
    this.title = title;
    this.operator = operator;
  }
  
  @Override
  public void onSuccess(Conversation conversation)
  {
    // Login is checked only after the lookup has succeeded; a failed lookup goes to onFailure and
    // never reaches this check.
    if (!MediaEngineManager.getInstance().getOrCreateSession(this.sessionId).getLoginState().isLoggedIn())
    {
      // The error carries code -4 and a message built from the method name, so methodName "m"
      // gives "m fail, you are not login."; the return stops the title update from running.
      this.module.failCallback(this.callback, new IMException(-4, String.format("%s, you are not login.", new Object[] { this.methodName + " fail" })));
      return;
    }
    // The title and operator come from the constructor; LoginTaskCallback is given this task to
    // reach the module, JS callback and method name.
    conversation.updateGroupTitle(this.conversationId, this.title, this.operator, new LoginTaskCallback(this));
  }
  
  @Override
  public void onFailure(IMException exception)
  {
    this.module.failCallback(this.callback, exception);
    ImLog.error("AjxModuleIm", this.methodName + " getConversation fail: " + exception.toString());
  }
}
