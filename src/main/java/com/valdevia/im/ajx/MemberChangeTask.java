package com.valdevia.im.ajx;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.exception.JsException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Conversation;
import unnamed.GroupMemberInput;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.MediaEngineManager;
import unnamed.ConversationResultCallback;

public class MemberChangeTask
  implements ConversationResultCallback
{
  public final AjxModuleIm module;
  public final String sessionId;
  public final JsFunctionCallback callback;
  public final String methodName;
  public final String conversationId;
  public final String memberIds;
  public final String operatorNick;
  
  public MemberChangeTask(AjxModuleIm module, String sessionId, JsFunctionCallback callback, String methodName, String conversationId, String memberIds, String operatorNick)
  {
    this.module = module;
    this.sessionId = sessionId;
    this.callback = callback;
    this.methodName = methodName;
    this.conversationId = conversationId;
    this.memberIds = memberIds;
    this.operatorNick = operatorNick;
  }
  
  @Override
  public void onSuccess(Conversation conversation)
  {
    // Login is checked only after the lookup has succeeded, and before any JSON parsing, so a
    // logged-out session gets -4 even when the member JSON is malformed.
    if (!MediaEngineManager.getInstance().getOrCreateSession(this.sessionId).getLoginState().isLoggedIn())
    {
      // For methodName "m" the message reads "m fail, you are not login."; the return keeps the
      // removal from starting.
      this.module.failCallback(this.callback, new IMException(-4, String.format("%s, you are not login.", new Object[] { this.methodName + " fail" })));
      ImLog.error("AjxModuleIm", this.methodName + " not login,convID:" + this.conversationId + ",memberIds:" + this.memberIds + ",operatorNick:" + this.operatorNick);
      return;
    }
    // Members are collected in full before the call below, so a bad entry anywhere in the array
    // stops the removal and no partial list is sent.
    List<GroupMemberInput> members = new ArrayList<GroupMemberInput>();
    try
    {
      // memberIds must be JSON array text; anything else makes this constructor throw
      // JSONException, ending in the -2 reply below.
      JSONArray array = new JSONArray(this.memberIds);
      int length = array.length();
      for (int i = 0; i < length; i = i + 1)
      {
        // getJSONObject throws a JSONException for an entry that is not an object, which the catch
        // below reports as error -2.
        JSONObject member = array.getJSONObject(i);
        // optString returns an empty string for a missing key, so {"uid":"a"} becomes a member
        // with uid "a" and nick ""; [{"uid":"a","nick":"A"}] gives one member ("a", "A").
        members.add(new GroupMemberInput(member.optString("uid"), member.optString("nick")));
      }
      // An empty array "[]" still reaches this call with an empty member list.
      conversation.removeGroupMembers(this.sessionId, this.operatorNick, this.conversationId, members, new MemberChangeCallback(this));
    }
    catch (JSONException e)
    {
      // This error goes to the JS callback directly as a JsException with code -2, not through the
      // module's failCallback used on the other failure paths.
      this.callback.callback(new JsException(-2, "members is error."));
      ImLog.error("AjxModuleIm", this.methodName + " param is error,convID:" + this.conversationId + ",memberIds:" + this.memberIds + ",operatorNick:" + this.operatorNick);
    }
  }
  
  @Override
  public void onFailure(IMException exception)
  {
    this.module.failCallback(this.callback, exception);
    ImLog.error("AjxModuleIm", this.methodName + " getConversation fail: " + exception.toString());
  }
}
