/*
 * Closes the host behind the JavaScript bridge. It fetches the bridge and then its host, and calls
 * finish only when both exist and the host reports itself alive.
 */
package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class FinishActionHandler extends JsAction {
    @Override
    public void execute(JSONObject jsonObject, TextPair jsCallback) {
        JavaScriptMethods jsMethods = getJsMethods();
        if (jsMethods == null) {
            return;
        }
        LifecycleHost host = jsMethods.getJsActionContext();
        if (host == null || !host.isAlive()) {
            return;
        }
        host.finish();
    }
}
