package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import java.util.ArrayList;

import unnamed.Conversation;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.ConversationResultCallback;

public class ConversationReadTask
  implements ConversationResultCallback
{
  public final AjxModuleIm module;
  public final String conversationId;
  public final JsFunctionCallback callback;
  public final String methodName;
  public final String bizType;
  
  public ConversationReadTask(AjxModuleIm module, String conversationId, JsFunctionCallback callback, String methodName, String bizType)
  {
    this.module = module;
    this.conversationId = conversationId;
    this.callback = callback;
    this.methodName = methodName;
    this.bizType = bizType;
  }
  
  @Override
  public void onSuccess(Conversation conversation)
  {
    // The list always has exactly one entry, the conversation id from the constructor; for id "c1"
    // deleteMessages receives ["c1"].
    ArrayList<String> ids = new ArrayList<String>();
    ids.add(this.conversationId);
    conversation.deleteMessages(ids, new VoidResultCallback(this));
  }
  
  @Override
  public void onFailure(IMException exception)
  {
    ImLog.error("AjxModuleIm", this.methodName + " getConversation fail: " + this.bizType + "/" + this.conversationId + "/" + exception.getMessage());
    this.module.failCallback(this.callback, exception);
  }
}
