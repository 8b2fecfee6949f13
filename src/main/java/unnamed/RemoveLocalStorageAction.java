/*
 * JavaScript action that deletes one key from a namespaced local store. It then replies to the
 * page with a JSON object that names the action.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveLocalStorageAction extends JsAction {
    @Override
    public void execute(JSONObject jsParams, TextPair textPair) throws JSONException {
        JavaScriptMethods methods = this.getJavaScriptMethods();
        if (methods != null) {
            LifecycleHost jsActionContext = methods.getJsActionContext();
            if (jsActionContext != null && jsActionContext.isAlive()) {
                String key = jsParams.optString("key");
                String namespace = jsParams.optString("namespace");
                // Both namespace and key must be non-empty. Because optString yields an empty
                // string for a missing field, an absent key or namespace means nothing is removed
                // and no reply is sent.
                if (!TextUtils.isEmpty(namespace) && !TextUtils.isEmpty(key)) {
                    ((ILocalStorageService)ServiceLookup.getDefaultImpl(ILocalStorageService.class)).get(namespace).remove(key);
                    JSONObject result = new JSONObject();
                    // textPair.first fills the "_action" field, and textPair.second is passed to
                    // callJs together with the serialized result.
                    result.put("_action", textPair.first);
                    methods.callJs(textPair.second, result.toString());
                }

            }
        }
    }
}
