package unnamed;

import com.autonavi.minimap.ajx3.Ajx;
import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A broadcast receiver that a web page added through the receiver JS action: each broadcast is
 * handed to the page's callback with the hash the page registered it under.
 */
public class ReceiverCallback implements Ajx.BroadcastReceiver {
    public final String hash;
    public final JavaScriptMethods javaScriptMethods;
    public final TextPair request;

    public ReceiverCallback(String hash, JavaScriptMethods javaScriptMethods, TextPair request) {
        this.hash = hash;
        this.javaScriptMethods = javaScriptMethods;
        this.request = request;
    }

    @Override
    public void onBroadcastReceive(String action, Object[] args) {
        JSONObject result = new JSONObject();
        try {
            result.put("_action", request.first);
            result.put("hash", hash);
            result.put("key", action);
            JSONArray data = new JSONArray();
            if (args != null) {
                for (Object arg : args) {
                    data.put(arg == null ? JSONObject.NULL : arg);
                }
            }
            result.put("data", data);
        } catch (JSONException e) {
            Logger7.logException(e);
            return;
        }
        javaScriptMethods.callJs(request.second, result.toString());
    }
}
