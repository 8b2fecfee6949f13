/*
 * Receives the outcome of the custom send that DataSendTask starts on a found conversation, and
 * relays it to the JS callback held by that task.
 */
package com.valdevia.im.ajx;

import unnamed.IMException;
import unnamed.ImMessage;
import unnamed.TaskCallback;

public class DataSendCallback
  implements TaskCallback
{
  public final DataSendTask parent;
  
  public DataSendCallback(DataSendTask paramSendCustomResult)
  {
    this.parent = paramSendCustomResult;
  }
  
  @Override
  public void onError(IMException paramIMException)
  {
    this.parent.module.failCallback(this.parent.callback, paramIMException);
  }
  
  @Override
  public void onProgress(double paramDouble) {}
  
  @Override
  public void onSuccess(ImMessage paramImMessage)
  {
    // With a null JS callback the success is not reported; otherwise the sent message is converted
    // to JSON text and passed along with AjxModuleIm.CALLBACK_STR.
    if (this.parent.callback != null) {
      this.parent.callback.callback(AjxModuleIm.CALLBACK_STR, paramImMessage.toJson().toString());
    }
  }
}
