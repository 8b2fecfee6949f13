/*
 * Turns a page of group members loaded for a ConversationPageQuery into a JSON array string for
 * the JS callback. Load errors go through the module's failure helper. Each outcome is logged with
 * the query's API name, and a successful load also logs the conversation ID, offset and count.
 */
package com.valdevia.im.ajx;

import java.util.List;

import org.json.JSONArray;

import unnamed.GroupMember;
import unnamed.IMException;
import unnamed.ImLog;
import unnamed.MediaListener;

public class ConversationPageCallback implements MediaListener {
    public final ConversationPageQuery query;

    public ConversationPageCallback(ConversationPageQuery pageQuery) {
        this.query = pageQuery;
    }

    @Override
    public void onItemsLoaded(List<GroupMember> members) {
        JSONArray newArray = new JSONArray();
        // A null or empty list yields an empty array, so JS receives "[]" rather than no data.
        if (members != null && members.size() > 0) {
            for (GroupMember member : members) {
                newArray.put(member.toJson());
            }
        }
        query.callback.callback(null, newArray.toString());
        ImLog.info("AjxModuleIm", query.apiName + "-OnSuccess(),convID:" + this.query.convId + ",offset:" + this.query.offset +
                ",count:" + query.count + ",data:" + newArray.toString());
    }

    @Override
    public void onItemSelected(IMException exception) {
        query.module.failCallback(query.callback, exception);
        ImLog.error("AjxModuleIm", query.apiName + "-OnFailure():" + exception.toString());
    }
}
