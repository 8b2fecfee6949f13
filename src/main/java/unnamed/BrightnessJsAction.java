/*
 * Handles a JavaScript request about screen brightness: type 1 reads the current brightness and
 * sends it to the page through a JavaScript callback, type 2 sets it to the given value, and any
 * other type does nothing.
 */
package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class BrightnessJsAction extends JsAction {
    @Override
    public void execute(JSONObject postData, TextPair callbacks) throws JSONException {
        if (postData == null) return;

        JavaScriptMethods javaScriptMethods = getJsMethods();
        if (javaScriptMethods == null) return;

        LifecycleHost jsActionContext = javaScriptMethods.getJsActionContext();
        if (jsActionContext == null || !jsActionContext.isAlive()) return;

        // Missing keys default to 0, so a request without "type" matches neither branch and is
        // ignored.
        int action = postData.optInt("type", 0);
        int brightnessValue = postData.optInt("brightness", 0);
        if (action == 1) {
            JSONObject jSONObject = new JSONObject();
            // callbacks.first is echoed back as "_action", and callbacks.second names the
            // JavaScript function that receives the JSON string.
            jSONObject.put("_action", callbacks.first);
            jSONObject.put("brightness", DeviceUtils.getBrightness());
            javaScriptMethods.callJs(callbacks.second, jSONObject.toString());
        } else if (action == 2) {
            DeviceUtils.setBrightness(brightnessValue);
        }
    }
}
