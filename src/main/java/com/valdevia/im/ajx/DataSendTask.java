/*
 * Holds the arguments of one custom data send while a conversation is looked up, and sends once
 * the lookup succeeds. A failed lookup is logged with the method, conversation id and user id,
 * then reported to JS through the module. A found conversation gets the builder and extras
 * together with a DataSendCallback, which reads this task's module and callback to report the send
 * result.
 */
package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import java.util.HashMap;

import unnamed.Conversation;
import unnamed.DataMessageBuilder;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.ConversationResultCallback;

public class DataSendTask
  implements ConversationResultCallback
{
  public final AjxModuleIm module;
  public final DataMessageBuilder builder;
  public final HashMap extras;
  public final JsFunctionCallback callback;
  public final String method;
  public final String convId;
  public final String userId;
  
  public DataSendTask(AjxModuleIm paramAjxModuleIm, DataMessageBuilder paramDataMessageBuilder, HashMap paramHashMap, JsFunctionCallback paramJsFunctionCallback, String paramString1, String paramString2, String paramString3)
  {
    this.module = paramAjxModuleIm;
    this.builder = paramDataMessageBuilder;
    this.extras = paramHashMap;
    this.callback = paramJsFunctionCallback;
    this.method = paramString1;
    this.convId = paramString2;
    this.userId = paramString3;
  }
  
  @Override
  public void onFailure(IMException paramIMException)
  {
    // The method, convId and userId appear only in this log line, because failCallback receives
    // just the JS callback and the exception.
    ImLog.e("AjxModuleIm", this.method + " getConversation fail: " + this.convId + "/" + this.userId + "/" + paramIMException.getMessage());
    this.module.failCallback(this.callback, paramIMException);
  }
  
  @Override
  public void onSuccess(Conversation paramConversation)
  {
    paramConversation.sendCustom(this.builder, this.extras, new DataSendCallback(this));
  }
}
