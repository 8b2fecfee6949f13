/*
 * Copies the recall operator type and code from an IM SDK recall feature and serializes them to
 * JSON.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMMsgRecallFeature;
import com.alibaba.dingpaas.aim.AIMMsgRecallType;

import org.json.JSONException;
import org.json.JSONObject;

public class RecallFeatureInfo {

    public RecallType recallType;
    public String code;

    public RecallFeatureInfo(AIMMsgRecallFeature recallMessage) {
        // A null feature or a null operator type leaves the type unknown. A null feature also
        // leaves code null.
        RecallType type = RecallType.RECALL_TYPE_UNKNOWN;
        if (recallMessage != null) {
            AIMMsgRecallType recallMsgType = recallMessage.getOperatorType();
            if (recallMsgType != null) {
                type = RecallType.fromValue(recallMsgType.getValue());
            }
            this.code = recallMessage.code;
        }
        this.recallType = type;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("recallType", recallType.getValue());
            // A null or empty code is written as an empty string. A JSON error is logged, and the
            // partly filled object is returned.
            object.put("code", TextUtils.isEmpty(code) ? "" : code);
        } catch (JSONException e) {
            ImLog.log("IMMessageRecallFeature", "toJSONObject error: " + e.getMessage());
        }
        return object;
    }
}
