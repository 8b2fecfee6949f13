/*
 * Requests a runtime permission for a script and reports whether it was granted. execute needs the
 * bridge, a live context and the main map activity, then passes the permission name and
 * description to the permission service. The result callback turns the outcome into hasPermission
 * and isShowDialog flags and sends them to the script as JSON.
 */
package unnamed;

import com.valdevia.activity.NewMapActivity;
import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.android.permission.api.PermissionResult;
import com.valdevia.android.record.api.IRecordService;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionJsAction extends JsAction {
    @Override // unnamed.JsAction
    public void execute(JSONObject jsonObj, TextPair data) throws JSONException {
        final JavaScriptMethods javaScriptMethods = getJavaScriptMethods();
        if (javaScriptMethods == null) {
            return;
        }
        LifecycleHost javaScriptAppContext = javaScriptMethods.getJsActionContext();
        NewMapActivity newMapActivity = AMapAppGlobal.getNewMapActivity();
        if (javaScriptAppContext == null || !javaScriptAppContext.isAlive() || newMapActivity == null) {
            return;
        }
        // Missing keys default to empty strings and are still passed to the service.
        final String permission = jsonObj.optString("permission", "");
        String permissionDesc = jsonObj.optString("permissionDesc", "");
        ((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).requestPermissionForApi(permission, permissionDesc, result -> handlePermissionResult(javaScriptMethods, data, permission, result));
    }

    /**
     * An invalid result is reported as not granted with no dialog. Otherwise hasPermission is the
     * recorder check for audio permissions or the all-accepted flag for other permissions, and the
     * rationale flag becomes isShowDialog.
     */
    private void handlePermissionResult(JavaScriptMethods javaScriptMethods, TextPair data, String permission, PermissionResult result) {
        if (result.isInvalidResult()) {
            sendPermissionResult(javaScriptMethods, data, false, false);
            return;
        }
        // Audio permissions are checked by actually probing the recorder
        sendPermissionResult(javaScriptMethods, data, ((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).isAudioRecord(permission) ? ((IRecordService) ServiceLookup.getDefaultImpl(IRecordService.class)).isAudioRecordCanUse() : result.isAllAccept(), result.shouldShowRequestPermissionRationale());
    }

    public final void sendPermissionResult(JavaScriptMethods javaScriptMethods, TextPair data, boolean hasPermission, boolean isShowDialog) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("_action", data.first);
            jsonObject.put("hasPermission", hasPermission);
            jsonObject.put("isShowDialog", isShowDialog);
            javaScriptMethods.callJs(data.second, jsonObject.toString());
        } catch (Throwable th) {
            // Any failure while building or sending the reply is logged, and the script then gets
            // no answer.
            Logger7.logException(th);
        }
    }
}
