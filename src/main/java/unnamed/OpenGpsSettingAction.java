/*
 * Opens the system GPS settings on a JavaScript request when the bridge and its page context are
 * alive; it ignores the parameters and sends nothing back to JS.
 */
package unnamed;

import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class OpenGpsSettingAction extends JsAction {

    @Override
    public void execute(JSONObject param, TextPair request) {
        JavaScriptMethods jsInterface = getJavaScriptMethods();
        if (jsInterface == null) {
            return;
        }

        LifecycleHost jsActionContext = jsInterface.getJsActionContext();
        if (jsActionContext == null || !jsActionContext.isAlive()) {
            return;
        }

        IPermissionService permissionService = (IPermissionService) ServiceLocator.getDefaultImpl(IPermissionService.class);
        permissionService.openGpsSetting();
    }
}
