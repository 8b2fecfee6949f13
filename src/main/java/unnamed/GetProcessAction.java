/*
 * JavaScript action that looks up the process value stored for a url in ProcessRegistry and sends
 * it back to the page as JSON.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取process值
 */
public class GetProcessAction extends JsAction {
    @Override
    public void execute(JSONObject param, TextPair request) throws JSONException {
        // Any missing piece here (the methods, a live host, param or a non-empty url) ends the
        // call without replying to the page.
        JavaScriptMethods javaScriptMethods = getJavaScriptMethods();
        if (javaScriptMethods == null) {
            return;
        }
        LifecycleHost ctx = javaScriptMethods.getJsActionContext();
        if (ctx == null || !ctx.isAlive()) {
            return;
        }
        if (param == null) {
            return;
        }
        String url = param.optString("url", "");
        if (TextUtils.isEmpty(url)) {
            return;
        }

        JSONObject result = new JSONObject();
        result.put("_action", request.first);
        // A url with no stored entry reports 0.
        int process = 0;
        Integer integer = ProcessRegistry.processes.get(url);
        if (integer != null) {
            process = integer;
        }
        result.put("process", process);
        javaScriptMethods.callJs(request.second, result.toString());
    }
}
