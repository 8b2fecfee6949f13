/*
 * Handles a script request to store a string. It first checks that a script bridge and a live host
 * exist. It then writes "value" under "key" in the named namespace and replies with the action
 * name.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写入储存项
 */

public class LocalStorageWriteAction extends JsAction {
  private static final String PARAM_KEY = "key";
  private static final String PARAM_NAMESPACE = "namespace";
  private static final String PARAM_VALUE = "value";

  @Override
  public void execute(JSONObject params, TextPair cbVars) throws JSONException {
    JavaScriptMethods jsMethods = getJavaScriptMethods();
    if (jsMethods == null) {
      return;
    }
    LifecycleHost host = jsMethods.getJsActionContext();
    if (host == null || !host.isAlive()) {
      return;
    }

    String key = params.optString(PARAM_KEY);
    String namespace = params.optString(PARAM_NAMESPACE);
    String value = params.optString(PARAM_VALUE);

    // optString yields an empty string for missing keys, so an absent or empty field ends the call
    // with no reply.
    if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
      return;
    }

    ILocalStorageService service =
        ServiceLookup.getDefaultImpl(ILocalStorageService.class);
    service.get(namespace).putString(key, value);

    JSONObject json = new JSONObject();
    json.put("_action", cbVars.first);
    // The reply carries only _action, not the stored value.
    jsMethods.callJs(cbVars.second, json.toString());
  }
}
