/*
 * JavaScript bridge action that asks the permission service for the permission named in param and
 * reports the outcome back to the page. It stops without replying when the bridge, a live host,
 * the request pair or the permission name is missing.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求权限，并将结果回调给JS
 *
 */
public class JsPermissionAction extends JsAction {
    @Override
    public void execute(JSONObject param, TextPair request) throws JSONException {
        JavaScriptMethods jsMethods = getJavaScriptMethods();
        if (jsMethods == null) {
            return;
        }
        LifecycleHost host = jsMethods.getJsActionContext();
        if (host == null || !host.isAlive()) {
            return;
        }


        if (request == null) {
            return;
        }


        String requestPermission = param.optString("permission");
        if (TextUtils.isEmpty(requestPermission)) {
            return;
        }
        JSONObject result = new JSONObject();
        result.put("_action", request.first);
        int permission = ServiceLookup.getDefaultImpl(IPermissionService.class).requestPermissionAction(requestPermission);
        // Only a service result of 1 counts as granted; every other value reports rejection.
        result.put(requestPermission, permission == 1 ? "grantedPermission" : "rejectPermission");

        jsMethods.callJs(request.second, result.toString());
    }
}
