/*
 * Packs an event type and a reason into a JSON object, with the reason nested under data, and
 * broadcasts it as activeEvent through the shared AjxBridge instance.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveEventReporter {
    public static void reportActiveEvent(String type, String reason) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("reson", reason);
            jsonObject.put("data", jsonObject1);
            AjxBridge.getInstance().broadcast2("activeEvent", jsonObject);
        } catch (JSONException e) {
            // If a put fails, the broadcast is skipped and only the exception is logged.
            Logger7.logException(e);
        }
    }
}
