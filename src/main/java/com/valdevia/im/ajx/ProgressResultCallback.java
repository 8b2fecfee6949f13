package com.valdevia.im.ajx;

import unnamed.IMException;
import unnamed.ImMessage;
import unnamed.TaskCallback;

public class ProgressResultCallback
  implements TaskCallback
{
  public final MapSendTask parent;
  
  public ProgressResultCallback(MapSendTask parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onSuccess(ImMessage message)
  {
    // The null check applies only here; onError hands the callback to failCallback without
    // checking it.
    if (this.parent.callback != null) {
      this.parent.callback.callback(AjxModuleIm.CALLBACK_STR, message.toJson().toString());
    }
  }
  
  @Override
  public void onError(IMException exception)
  {
    this.parent.module.failCallback(this.parent.callback, exception);
  }
  
  @Override
  public void onProgress(double progress) {}
}
