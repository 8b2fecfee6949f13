package com.valdevia.im.ajx;

import unnamed.Conversation;
import unnamed.CreateGroupCallback;
import unnamed.IMException;
import unnamed.ImLog;

public class MemberChangeCallback
  implements CreateGroupCallback
{
  public final MemberChangeTask parent;
  
  public MemberChangeCallback(MemberChangeTask parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onSuccess(Conversation conversation)
  {
    this.parent.module.successCallback(this.parent.callback);
    // The member list is logged as the raw JSON text the task received, not as the parsed members.
    ImLog.info("AjxModuleIm", this.parent.methodName + "- onSuccess(),convID:" + this.parent.conversationId + ",memberIds:" + this.parent.memberIds + ",operatorNick:" + this.parent.operatorNick);
  }
  
  @Override
  public void onFailure(IMException exception)
  {
    this.parent.module.failCallback(this.parent.callback, exception);
    ImLog.error("AjxModuleIm", this.parent.methodName + "- onFailure(),convID:" + this.parent.conversationId + ",memberIds:" + this.parent.memberIds + ",operatorNick:" + this.parent.operatorNick + ",error:" + exception.toString());
  }
}
