/*
 * JavaScript action that passes the selection pair's second string to setDefaultCallback, and does
 * nothing when no JavaScriptMethods instance is available.
 */
package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class SetDefaultCallbackAction extends JsAction {
    @Override
    public void execute(JSONObject jSONObject, TextPair selection) {
        JavaScriptMethods javaScriptMethods = getJavaScriptMethods();
        if (javaScriptMethods != null) {
            javaScriptMethods.setDefaultCallback(selection.second);
        }
    }
}
