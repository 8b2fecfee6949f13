/*
 * Resends one stored message once its conversation has been looked up. The conversation and
 * message ids are kept until onSuccess passes them to resendMessage, and ResendMessageCallback
 * reports the outcome to JS through this task's module and callback. A failed lookup is logged
 * with both ids and forwarded to failCallback.
 */
package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import unnamed.Conversation;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.ConversationResultCallback;

public class ResendMessageTask
  implements ConversationResultCallback
{
  public final AjxModuleIm module;
  public final String conversationId;
  public final String messageId;
  public final JsFunctionCallback callback;
  public final String tag;
  
  public ResendMessageTask(AjxModuleIm paramAjxModuleIm, String paramString1, String paramString2, JsFunctionCallback paramJsFunctionCallback, String paramString3)
  {
    this.module = paramAjxModuleIm;
    this.conversationId = paramString1;
    this.messageId = paramString2;
    this.callback = paramJsFunctionCallback;
    this.tag = paramString3;
  }
  
  @Override
  public void onFailure(IMException paramIMException)
  {
    ImLog.e("AjxModuleIm", this.tag + " getConversation fail: " + this.conversationId + "/" + this.messageId + "/" + paramIMException.getMessage());
    this.module.failCallback(this.callback, paramIMException);
  }
  
  @Override
  public void onSuccess(Conversation paramConversation)
  {
    // Both ids come from the request, not from the conversation object the lookup returned.
    paramConversation.resendMessage(this.conversationId, this.messageId, new ResendMessageCallback(this));
  }
}
