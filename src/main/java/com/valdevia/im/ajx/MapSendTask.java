package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import java.util.HashMap;

import unnamed.Conversation;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.ConversationResultCallback;
import unnamed.TextMessageBuilder;

public class MapSendTask
  implements ConversationResultCallback
{
  public final AjxModuleIm module;
  public final TextMessageBuilder builder;
  public final HashMap params;
  public final JsFunctionCallback callback;
  public final String methodName;
  public final String bizType;
  public final String detail;
  
  public MapSendTask(AjxModuleIm module, TextMessageBuilder builder, HashMap params, JsFunctionCallback callback, String methodName, String bizType, String detail)
  {
    this.module = module;
    this.builder = builder;
    this.params = params;
    this.callback = callback;
    this.methodName = methodName;
    this.bizType = bizType;
    this.detail = detail;
  }
  
  @Override
  public void onSuccess(Conversation conversation)
  {
    // Builder and params are used as given to the constructor; this task is passed on so the
    // progress callback can reach its JS callback and module.
    conversation.sendText(this.builder, this.params, new ProgressResultCallback(this));
  }
  
  @Override
  public void onFailure(IMException exception)
  {
    // The detail string appears only in this log line and plays no part in the send.
    ImLog.error("AjxModuleIm", this.methodName + " getConversation fail: " + this.bizType + "/" + this.detail + "/" + exception.getMessage());
    this.module.failCallback(this.callback, exception);
  }
}
