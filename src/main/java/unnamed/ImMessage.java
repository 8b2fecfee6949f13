package unnamed;

import com.alibaba.dingpaas.aim.AIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One IM message of the session, with the business type of its conversation, as the pages get
 * it through toJson.
 */
public class ImMessage {

    public final ImSessionManager session;

    public final AIMMessage message;

    private String bizType;

    public ImMessage(ImSessionManager session, AIMMessage message) {
        this.session = session;
        this.message = message;
    }

    public String getMessageId() {
        return message.mid;
    }

    public String getLocalId() {
        return message.localid;
    }

    public String getConversationId() {
        return message.cid;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("mid", message.mid);
            json.put("localid", message.localid);
            json.put("cid", message.cid);
            json.put("bizType", bizType);
            // The content as it was sent: its contentType and the fields of that type.
            if (message.content != null) {
                json.put("content", new JSONObject(message.content));
            }
        } catch (JSONException e) {
            ImLog.error("ImMessage", "toJson: " + e);
        }
        return json;
    }
}
