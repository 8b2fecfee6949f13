/*
 * JavaScript bridge action that answers a page's request for preloaded content from ResponseCache,
 * looked up by url. It reports a miss, a stale version or a hit as responseCode 2, 0 or 1, records
 * the outcome with Tracker, and passes the result JSON to the JavaScript callback named by
 * methodInfo.second.
 */
package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预加载内容
 *
 */
public class PreloadContentAction extends JsAction {

    @Override
    public void execute(JSONObject methodParams, TextPair methodInfo) throws JSONException {
        JavaScriptMethods methods = getJavaScriptMethods();
        if (methods == null) {
            return;
        }

        String action = methodParams.optString("action");
        String url = methodParams.optString("url");
        String version = methodParams.optString("version");
        Logger7.logWarn("PreloadContent", "input params = " + methodParams);

        WebViewResponse webViewResponse = ResponseCache.INSTANCE.get(url);
        JSONObject result = new JSONObject();
        try {
            result.put("_action", methodInfo.first);
            result.put("action", action);

            // A missing or invalid cached response counts as a miss, and no content is sent.
            if (webViewResponse == null || !webViewResponse.isValid()) {
                Tracker.addMissUrl(url);
                result.put("responseCode", 2);
            } else {
                // A cached response that needs an update for the requested version gets code 0,
                // also with no content.
                if (webViewResponse.needsUpdate(version)) {
                    Tracker.addMissLowVersionUrl(url);
                    result.put("responseCode", 0);
                } else {
                    Tracker.addHitUrl(url);
                    result.put("responseTime", System.currentTimeMillis());
                    result.put("responseCode", 1);
                    // The cached body must parse as a JSON object; otherwise the JSONException
                    // skips callJs and the page gets no reply.
                    result.put("content", new JSONObject(webViewResponse.getBody()));
                }
            }
            Logger7.logWarn("PreloadContent", "response = " + webViewResponse);
            Logger7.logWarn("PreloadContent", "output params = " + result);
            methods.callJs(methodInfo.second, result.toString());
        } catch (JSONException ignored) {
        }
    }
}
