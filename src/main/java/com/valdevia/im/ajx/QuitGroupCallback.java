/*
 * Relays the outcome of the quitGroup call started by QuitGroupTask to JS through the task's
 * module and callback. It then logs under the task's tag, adding the exception text on failure.
 * The conversation passed on success is not used.
 */
package com.valdevia.im.ajx;

import unnamed.Conversation;
import unnamed.CreateGroupCallback;
import unnamed.IMException;
import unnamed.ImLog;

public class QuitGroupCallback
  implements CreateGroupCallback
{
  public final QuitGroupTask parent;
  
  public QuitGroupCallback(QuitGroupTask paramQuitGroupResult)
  {
    this.parent = paramQuitGroupResult;
  }
  
  @Override
  public void onSuccess(Conversation paramConversation)
  {
    this.parent.module.successCallback(this.parent.callback);
    ImLog.i("AjxModuleIm", this.parent.tag + " onSuccess()");
  }
  
  @Override
  public void onFailure(IMException paramIMException)
  {
    this.parent.module.failCallback(this.parent.callback, paramIMException);
    ImLog.e("AjxModuleIm", this.parent.tag + " onFailure(): " + paramIMException.toString());
  }
}
