/*
 * Reports the result of a resend started by ResendMessageTask. Errors go through the module's
 * failCallback. A success passes the resent message as JSON text to the JS callback, together with
 * AjxModuleIm.CALLBACK_STR.
 */
package com.valdevia.im.ajx;

import unnamed.IMException;
import unnamed.ImMessage;
import unnamed.TaskCallback;

public class ResendMessageCallback
  implements TaskCallback
{
  public final ResendMessageTask parent;
  
  public ResendMessageCallback(ResendMessageTask paramResendMessageResult)
  {
    this.parent = paramResendMessageResult;
  }
  
  @Override
  public void onError(IMException paramIMException)
  {
    this.parent.module.failCallback(this.parent.callback, paramIMException);
  }
  
  /**
   * Progress updates are ignored; JS hears only the final result.
   */
  @Override
  public void onProgress(double paramDouble) {}
  
  @Override
  public void onSuccess(ImMessage paramImMessage)
  {
    if (this.parent.callback != null) {
      this.parent.callback.callback(AjxModuleIm.CALLBACK_STR, paramImMessage.toJson().toString());
    }
  }
}
