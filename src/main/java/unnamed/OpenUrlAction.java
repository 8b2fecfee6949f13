/*
 * Opens the "url" from a script request as a VIEW intent through the live host's context. It
 * reports success 1 or 0 to the script callback.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开Uri
 * 格式：
 * {"url":"url"}
 */

public class OpenUrlAction extends JsAction {
  private static final String PARAM_URL = "url";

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

    JSONObject json = new JSONObject();
    json.put("_action", cbVars.first);
    try {
      String uri = params.optString(PARAM_URL);
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
      host.getContext().startActivity(intent);
      json.put("success", 1);

      jsMethods.callJs(cbVars.second, json.toString());
    } catch (Exception e) {
      json.put("success", 0);

      jsMethods.callJs(cbVars.second, json.toString());
    }
  }
}
