package com.valdevia.im.ajx;

import unnamed.Conversation;
import unnamed.CreateGroupCallback;
import unnamed.IMException;
import unnamed.ImLog;

/**
 * Reports the result of the group call made by DisbandGroupTask back to JS and logs it under the
 * parent's tag.
 */
public class DisbandGroupCallback
  implements CreateGroupCallback
{
  public final DisbandGroupTask parent;
  
  public DisbandGroupCallback(DisbandGroupTask paramSetConversationActive)
  {
    this.parent = paramSetConversationActive;
  }
  
  @Override
  public void onSuccess(Conversation paramConversation)
  {
    // Success carries no payload to JS; the returned conversation is not used.
    this.parent.module.successCallback(this.parent.callback);
    ImLog.i("AjxModuleIm", this.parent.tag + "-onSuccess().");
  }
  
  @Override
  public void onFailure(IMException paramIMException)
  {
    // The JS callback is notified before logging, so a logging failure cannot keep the caller
    // waiting.
    this.parent.module.failCallback(this.parent.callback, paramIMException);
    ImLog.e("AjxModuleIm", this.parent.tag + "-onFailure()," + "error:" + paramIMException.toString());
  }
}
