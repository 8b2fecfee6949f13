package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One member of an IM group as the pages get it.
 */
public class GroupMember {

    public final String cid;

    public final String uid;

    public final int role;

    public final long createdAt;

    public final String groupNick;

    public GroupMember(String cid, String uid, int role, long createdAt, String groupNick) {
        this.cid = cid;
        this.uid = uid;
        this.role = role;
        this.createdAt = createdAt;
        this.groupNick = groupNick;
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("cid", cid);
            json.put("uid", uid);
            json.put("role", role);
            json.put("createdAt", createdAt);
            json.put("groupNick", groupNick);
        } catch (JSONException e) {
            ImLog.error("GroupMember", "toJson: " + e);
        }
        return json;
    }

    public JSONObject toJson() {
        return toJsonObject();
    }

    @Override
    public String toString() {
        return toJsonObject().toString();
    }
}
