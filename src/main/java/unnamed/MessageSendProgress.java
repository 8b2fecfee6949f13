/*
 * Copies the conversation id, local message id and progress from an AIM media-send progress event
 * and serializes them to a JSONObject.
 */
package unnamed;

import com.alibaba.dingpaas.aim.AIMMsgSendMediaProgress;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSendProgress {

    public String conversationId;
    public String messageId;
    public double progress;

    public MessageSendProgress(AIMMsgSendMediaProgress progress) {
        this.conversationId = progress.getCid();
        this.messageId = progress.getLocalid();
        this.progress = progress.getProgress();
    }

    /**
     * On JSONException the error is logged and the partly filled object is returned;
     * JSONObject.put rejects a NaN or infinite progress this way.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("conversationId", conversationId);
            jsonObject.put("messageId", messageId);
            jsonObject.put("progress", progress);
        } catch (JSONException e) {
            ImLog.logError("IMMessageSendProgress", e.getLocalizedMessage());
        }
        return jsonObject;
    }

    public String getConversationId() {
        return conversationId;
    }
}
