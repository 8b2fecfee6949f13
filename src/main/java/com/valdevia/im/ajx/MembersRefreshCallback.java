package com.valdevia.im.ajx;

import java.util.List;

import org.json.JSONArray;

import unnamed.GroupMember;
import unnamed.IMException;
import unnamed.ListCallback;
import unnamed.ImLog;

public class MembersRefreshCallback
  implements ListCallback
{
  public final MembersFetchTask parent;
  
  public MembersRefreshCallback(MembersFetchTask parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onAdded(List<GroupMember> members)
  {
    JSONArray array = new JSONArray();
    int count = 0;
    // A null or empty list leaves count at 0, so the loop is skipped and the reply is the empty
    // array "[]".
    if ((members != null) && (members.size() > 0)) {
      count = members.size();
    }
    for (int i = 0; i < count; i++) {
      array.put(((GroupMember)members.get(i)).toJson());
    }
    // The reply is the module's CALLBACK_STR first argument followed by the array text, each entry
    // being one member's toJson output.
    this.parent.callback.callback(AjxModuleIm.CALLBACK_STR, array.toString());
    ImLog.info("AjxModuleIm", this.parent.methodName + " OnRefresh(),convID:" + this.parent.conversationId + ",members:" + array.toString());
  }
  
  @Override
  public void onError(IMException exception)
  {
    this.parent.module.failCallback(this.parent.callback, exception);
    ImLog.error("AjxModuleIm", this.parent.methodName + " OnFailure():" + exception.toString());
  }
  
  @Override
  public void onUpdated(List<GroupMember> members) {}
}
