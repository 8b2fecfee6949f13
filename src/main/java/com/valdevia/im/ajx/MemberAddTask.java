/*
 * Adds members to a group once its conversation has been looked up. After a login check on the
 * session, the memberIds JSON text is parsed into GroupMemberInput entries. These are passed with
 * the session id, operator nick and group id to addGroupMembers, and MemberAddCallback reports the
 * outcome using this task's fields. A failed lookup, a logged-out session and malformed member
 * JSON each stop the flow before any member is sent.
 */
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

public class MemberAddTask
  implements ConversationResultCallback
{
  public final AjxModuleIm module;
  public final String sessionId;
  public final JsFunctionCallback callback;
  public final String tag;
  public final String groupId;
  public final String memberIds;
  public final String operatorNick;
  
  public MemberAddTask(AjxModuleIm paramAjxModuleIm, String paramString1, JsFunctionCallback paramJsFunctionCallback, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    this.module = paramAjxModuleIm;
    this.sessionId = paramString1;
    this.callback = paramJsFunctionCallback;
    this.tag = paramString2;
    this.groupId = paramString3;
    this.memberIds = paramString4;
    this.operatorNick = paramString5;
  }
  
  @Override
  public void onFailure(IMException paramIMException)
  {
    this.module.failCallback(this.callback, paramIMException);
    ImLog.e("AjxModuleIm", this.tag + " getConversation fail: " + paramIMException.toString());
  }
  
  @Override
  public void onSuccess(Conversation paramConversation)
  {
    // The session must be logged in before members can be added
    if (!MediaEngineManager.getInstance().getOrCreateSession(this.sessionId).getAccount().isLoggedIn())
    {
      // The error has code -4. For a tag T, its message reads "T fail, you are not login."
      this.module.failCallback(this.callback, new IMException(-4, String.format("%s, you are not login.", new Object[] { this.tag + " fail" })));
      ImLog.e("AjxModuleIm", this.tag + " error not login," + "convID:" + this.groupId + "," + "memberIds:" + this.memberIds + "," + "operatorNick:" + this.operatorNick);
      return;
    }
    List<GroupMemberInput> localArrayList = new ArrayList<>();
    try
    {
      // memberIds is a JSON array of {uid, nick} objects
      JSONArray localJSONArray = new JSONArray(this.memberIds);
      int k = localJSONArray.length();
      int i = 0;
      while (i < k)
      {
        // getJSONObject throws JSONException for a non-object entry, which the catch below
        // handles.
        JSONObject localJSONObject = localJSONArray.getJSONObject(i);
        // A missing uid or nick key does not fail parsing, because optString supplies a default.
        // For example, [{"uid":"a","nick":"A"},{"uid":"b"}] yields two inputs, the second with a
        // default nick.
        localArrayList.add(new GroupMemberInput(localJSONObject.optString("uid"), localJSONObject.optString("nick")));
        i += 1;
      }
    }
    catch (JSONException localJSONException)
    {
      // Input that is not an array, or that holds a non-object element, is reported straight to
      // the JS callback as a JsException with code -2 rather than through module.failCallback. No
      // member is sent.
      this.callback.callback(new JsException(-2, "members is error."));
      ImLog.e("AjxModuleIm", this.tag + " param is error," + "convID:" + this.groupId + "," + "memberIds:" + this.memberIds + "," + "operatorNick:" + this.operatorNick);
      return;
    }
    paramConversation.addGroupMembers(this.sessionId, this.operatorNick, this.groupId, localArrayList, new MemberAddCallback(this));
  }
}
