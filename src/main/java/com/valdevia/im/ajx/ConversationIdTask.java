package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import unnamed.Conversation;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.MessageJsonConverter;
import unnamed.ConversationResultCallback;

public class ConversationIdTask
  implements ConversationResultCallback
{
  public final AjxModuleIm module;
  public final String messagesJson;
  public final JsFunctionCallback callback;
  public final String methodName;
  public final String bizType;
  
  public ConversationIdTask(AjxModuleIm module, String messagesJson, JsFunctionCallback callback, String methodName, String bizType)
  {
    this.module = module;
    this.messagesJson = messagesJson;
    this.callback = callback;
    this.methodName = methodName;
    this.bizType = bizType;
  }
  
  @Override
  public void onSuccess(Conversation conversation)
  {
    // The id list is produced from messagesJson only at this point, after the lookup has
    // succeeded, so a lookup failure never parses the JSON.
    conversation.deleteMessages(MessageJsonConverter.parseIdList(this.messagesJson), new SimpleResultCallback(this));
  }
  
  @Override
  public void onFailure(IMException exception)
  {
    // The raw JSON goes into the log line so a failed call can be matched to the ids it asked for.
    ImLog.error("AjxModuleIm", this.methodName + " getConversation fail: " + this.bizType + "/" + this.messagesJson + "/" + exception.getMessage());
    this.module.failCallback(this.callback, exception);
  }
}
