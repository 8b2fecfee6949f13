/*
 * Handles a JavaScript request to add or remove a broadcast receiver keyed by a string, scoped to
 * the current JS context object. Each accepted request is logged as a map before the bridge is
 * called. Requests lacking methods, a context or a key return silently.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.jsaction.JavaScriptMethods;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsReceiverAction extends JsAction {
    private static final String KEY_ACTION = "action";
    private static final String KEY_CALLBACK = "callback";
    private static final String KEY_INTENT = "intent";
    private static final String KEY_PARAM = "param";

    @Override
    public void execute(JSONObject params, TextPair textPair) throws JSONException {
        JavaScriptMethods javaScriptMethods = getJavaScriptMethods();
        if (javaScriptMethods == null || javaScriptMethods.getJsActionContext() == null) {
            return;
        }
        Object contextObject = javaScriptMethods.getJsActionContext().getContextObject();
        if (contextObject == null) {
            return;
        }
        String key = params.optString("key");
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // getString throws JSONException when intent is absent, unlike key and hash, which
        // optString reads as empty strings instead.
        String intent = params.getString(KEY_INTENT);
        String hash = params.optString("hash");
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(KEY_ACTION, "ReceiveBroadcastAction");
        hashMap.put("key", key);
        hashMap.put("hash", hash);
        hashMap.put(KEY_PARAM, params.toString());
        hashMap.put(KEY_INTENT, intent);
        hashMap.put(KEY_CALLBACK, textPair.second);
        hashMap.put("_action", textPair.first);
        AlcLogger.reportLogMap("native", "jsAction", hashMap);
        // The context object's string form is passed as the context id to both addReceiver and
        // removeReceiver.
        String contextId = contextObject.toString();
        // Any other intent value is logged above but otherwise ignored.
        if ("removeReceiver".equals(intent)) {
            AjxBridge.getInstance().removeReceiver(key, contextId, hash);
        } else if ("addReceiver".equals(intent)) {
            AjxBridge.getInstance().addReceiver(key, contextId, new ReceiverCallback(hash, javaScriptMethods, textPair));
        }
    }
}
