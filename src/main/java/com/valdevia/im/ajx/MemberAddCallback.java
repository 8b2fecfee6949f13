/*
 * Reports the result of the add-members call made by MemberAddTask. Success or failure goes to JS
 * through the task's module. A log line then records the tag, group id, raw member JSON and
 * operator nick.
 */
package com.valdevia.im.ajx;

import java.util.List;

import unnamed.GroupMember;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.GroupAddCallback;

public class MemberAddCallback
  implements GroupAddCallback
{
  public final MemberAddTask parent;
  
  public MemberAddCallback(MemberAddTask paramAddGroupMembersResult)
  {
    this.parent = paramAddGroupMembersResult;
  }
  
  @Override
  public void onSuccess(List<GroupMember> paramList)
  {
    // The returned member list is not read, so JS only learns that the call succeeded.
    this.parent.module.successCallback(this.parent.callback);
    ImLog.i("AjxModuleIm", this.parent.tag + "-OnSuccess()," + "convID:" + this.parent.groupId + "," + "memberIds:" + this.parent.memberIds + "," + "operatorNick:" + this.parent.operatorNick);
  }
  
  @Override
  public void onFailure(IMException paramIMException)
  {
    this.parent.module.failCallback(this.parent.callback, paramIMException);
    ImLog.e("AjxModuleIm", this.parent.tag + "-OnFailure()," + "convID:" + this.parent.groupId + "," + "memberIds:" + this.parent.memberIds + "," + "operatorNick:" + this.parent.operatorNick);
  }
}
