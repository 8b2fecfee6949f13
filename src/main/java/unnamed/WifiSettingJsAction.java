/*
 * Handles two Wi-Fi requests from a script when the bridge exists and its context is alive.
 * actionType 2 opens the Wi-Fi settings through the permission service. actionType 1 replies with
 * whether Wi-Fi is enabled.
 */
package unnamed;

import android.net.wifi.WifiManager;

import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiSettingJsAction extends JsAction {
    @Override // unnamed.JsAction
    public void execute(JSONObject jsonObj, TextPair data) {
        JavaScriptMethods javaScriptMethods = getJavaScriptMethods();
        if (javaScriptMethods == null) {
            return;
        }
        LifecycleHost javaScriptAppContext = javaScriptMethods.getJsActionContext();
        if (javaScriptAppContext != null && javaScriptAppContext.isAlive()) {
            // A missing actionType becomes -1 and, like any value other than 1 or 2, does nothing
            // and sends no reply.
            int actionType = jsonObj.optInt("actionType", -1);
            if (actionType == 2) {
                ((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).openWifiSetting();
            } else if (actionType == 1) {
                WifiManager wifiManager = (WifiManager) AMapAppGlobal.getApplication().getApplicationContext().getSystemService("wifi");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("_action", data.first);
                    jsonObject.put("isWifiEnabled", wifiManager.isWifiEnabled());
                    javaScriptMethods.callJs(data.second, jsonObject.toString());
                } catch (JSONException e) {
                    // Only JSON errors are caught here, and the script then gets no reply.
                    Logger7.logException(e);
                }
            }
        }
    }
}
