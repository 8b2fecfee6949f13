/*
 * Carries a quit-group request through a conversation lookup. On success it confirms the session
 * is logged in, then asks the conversation to remove userId from groupId, and QuitGroupCallback
 * reports the result. A failed lookup and a logged-out session are both reported through
 * module.failCallback and stop there.
 */
package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import unnamed.Conversation;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.MediaEngineManager;
import unnamed.ConversationResultCallback;

public class QuitGroupTask
  implements ConversationResultCallback
{
  public final AjxModuleIm module;
  public final String sessionId;
  public final JsFunctionCallback callback;
  public final String tag;
  public final String groupId;
  public final String userId;
  
  public QuitGroupTask(AjxModuleIm paramAjxModuleIm, String paramString1, JsFunctionCallback paramJsFunctionCallback, String paramString2, String paramString3, String paramString4)
  {
    this.module = paramAjxModuleIm;
    this.sessionId = paramString1;
    this.callback = paramJsFunctionCallback;
    this.tag = paramString2;
    this.groupId = paramString3;
    this.userId = paramString4;
  }
  
  @Override
  public void onFailure(IMException paramIMException)
  {
    this.module.failCallback(this.callback, paramIMException);
    ImLog.e("AjxModuleIm", this.tag + " getConversation fail: " + paramIMException.toString());
  }
  
  @Override
  public void onSuccess(Conversation paramConversation)
  {
    // The session must be logged in before the group can be left
    if (!MediaEngineManager.getInstance().getOrCreateSession(this.sessionId).getAccount().isLoggedIn())
    {
      // The error is built here with code -4. For a tag T, its message reads "T fail, you are not
      // login."
      this.module.failCallback(this.callback, new IMException(-4, String.format("%s, you are not login.", new Object[] { this.tag + " fail" })));
      ImLog.e("AjxModuleIm", this.tag + " not login.");
      return;
    }
    // Both the group id and the user id come from the request; the conversation from the lookup
    // only issues the call.
    paramConversation.quitGroup(this.groupId, this.userId, new QuitGroupCallback(this));
  }
}
