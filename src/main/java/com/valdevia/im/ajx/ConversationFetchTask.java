/*
 * Receives the result of a conversation lookup and, on success, saves the stored draft text for
 * the stored conversation id, handing the outcome to a ConversationAckCallback built around this
 * task. On failure it logs the method name with the exception and reports the exception to the JS
 * callback through the module's failCallback.
 */
package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import unnamed.Conversation;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.ConversationResultCallback;

public class ConversationFetchTask
  implements ConversationResultCallback
{
  public final AjxModuleIm module;
  public final String conversationId;
  public final String draft;
  public final JsFunctionCallback callback;
  public final String methodName;
  
  public ConversationFetchTask(AjxModuleIm module, String conversationId, String draft, JsFunctionCallback callback, String methodName)
  {
    this.module = module;
    this.conversationId = conversationId;
    this.draft = draft;
    this.callback = callback;
    this.methodName = methodName;
  }
  
  @Override
  public void onSuccess(Conversation conversation)
  {
    // The id written to is the one given to the constructor, not one read from the looked-up
    // conversation; the ack callback receives this task so it can reach the module, JS callback
    // and method name.
    conversation.updateDraft(this.conversationId, this.draft, new ConversationAckCallback(this));
  }
  
  @Override
  public void onFailure(IMException exception)
  {
    ImLog.error("AjxModuleIm", this.methodName + " getConversation fail: " + exception.toString());
    this.module.failCallback(this.callback, exception);
  }
}
