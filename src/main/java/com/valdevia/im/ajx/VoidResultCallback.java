package com.valdevia.im.ajx;

import unnamed.IMException;
import unnamed.ImCallback;

/**
 * Forwards the outcome of ConversationReadTask's delete call to the JS callback, answering with
 * success or failure, nothing else.
 */
public class VoidResultCallback
  implements ImCallback
{
  public final ConversationReadTask parent;
  
  public VoidResultCallback(ConversationReadTask parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onFailure(IMException exception)
  {
    this.parent.module.failCallback(this.parent.callback, exception);
  }
  
  @Override
  public void onSuccess()
  {
    this.parent.module.successCallback(this.parent.callback);
  }
}
