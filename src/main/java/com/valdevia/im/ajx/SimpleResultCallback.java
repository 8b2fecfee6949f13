package com.valdevia.im.ajx;

import unnamed.IMException;
import unnamed.ImCallback;

/**
 * Forwards the outcome of ConversationIdTask's delete call to JS. Success carries no payload, so
 * successCallback is used.
 */
public class SimpleResultCallback
  implements ImCallback
{
  public final ConversationIdTask parent;
  
  public SimpleResultCallback(ConversationIdTask parent)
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
