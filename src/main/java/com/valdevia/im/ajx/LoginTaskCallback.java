package com.valdevia.im.ajx;

import unnamed.Conversation;
import unnamed.CreateGroupCallback;
import unnamed.IMException;
import unnamed.ImLog;

public class LoginTaskCallback
  implements CreateGroupCallback
{
  public final LoginCheckedTask parent;
  
  public LoginTaskCallback(LoginCheckedTask parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onSuccess(Conversation conversation)
  {
    // The reply is sent before logging, so the JS side is answered even if logging is slow.
    this.parent.module.successCallback(this.parent.callback);
    ImLog.info("AjxModuleIm", this.parent.methodName + " onSuccess()");
  }
  
  @Override
  public void onFailure(IMException exception)
  {
    this.parent.module.failCallback(this.parent.callback, exception);
    ImLog.error("AjxModuleIm", this.parent.methodName + " onFailure() " + exception.toString());
  }
}
