/*
 * Cancels a file download by URL for a JavaScript caller. It returns without any callback when the
 * JS methods, a live host, the JSON or its "url" is missing. Otherwise it cancels through the
 * network service and calls JS callback callbacks.second, with "_action" set to callbacks.first.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.android.network.api.INetworkService;
import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelDownloadAction extends JsAction {
    @Override
    public void execute(JSONObject jsonObject, TextPair callbacks) throws JSONException {
        JavaScriptMethods javaScriptMethods = getJsMethods();
        if (javaScriptMethods == null) {
            return;
        }
        LifecycleHost host = javaScriptMethods.getJsActionContext();
        if (host == null || !host.isAlive()) {
            return;
        }
        if (jsonObject == null) {
            return;
        }
        String url = jsonObject.optString("url", "");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        INetworkService service = ServiceLookup.getDefaultImpl(INetworkService.class);
        service.cancelFileDownloadByUrl(url);

        // result is 1 only when DownloadTasks.tasks held the URL, which is then removed; it does
        // not report whether a transfer was actually stopped.
        boolean isRemove = DownloadTasks.tasks.containsKey(url);

        JSONObject result = new JSONObject();
        result.put("_action", callbacks.first);
        if (isRemove) {
            result.put("result", 1);
            DownloadTasks.tasks.remove(url);
        } else {
            result.put("result", 0);
        }
        javaScriptMethods.callJs(callbacks.second, result.toString());
    }
}
