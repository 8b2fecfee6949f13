/*
 * Runs as the callback of a conversation lookup for a group disband request. It carries the
 * session id for the login check, the JS callback, a log tag and the group id. A failed lookup and
 * a logged-out session both end in failCallback without touching the group. Otherwise
 * DisbandGroupCallback reports the dismissGroup result using this task's module, callback and tag.
 */
package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import unnamed.Conversation;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.MediaEngineManager;
import unnamed.ConversationResultCallback;

/**
 * After the conversation lookup, checks login and then calls dismissGroup on groupId.
 */
public class DisbandGroupTask
  implements ConversationResultCallback
{
  public final AjxModuleIm module;
  public final String sessionId;
  public final JsFunctionCallback callback;
  public final String tag;
  public final String groupId;
  
  public DisbandGroupTask(AjxModuleIm paramAjxModuleIm, String paramString1, JsFunctionCallback paramJsFunctionCallback, String paramString2, String paramString3)
  {
    this.module = paramAjxModuleIm;
    this.sessionId = paramString1;
    this.callback = paramJsFunctionCallback;
    this.tag = paramString2;
    this.groupId = paramString3;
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
    // The session must be logged in before the conversation can be changed
    if (!MediaEngineManager.getInstance().getOrCreateSession(this.sessionId).getAccount().isLoggedIn())
    {
      // The not-logged-in error is built here with code -4, not taken from the engine, so JS sees
      // a fixed code for this case.
      this.module.failCallback(this.callback, new IMException(-4, String.format("%s, you are not login.", new Object[] { "setConversationActive fail" })));
      ImLog.e("AjxModuleIm", this.tag + " not login.");
      return;
    }
    // The group targeted is the stored groupId; the conversation from the lookup only issues the
    // call.
    paramConversation.dismissGroup(this.groupId, new DisbandGroupCallback(this));
  }
}
