/*
 * JavaScript bridge action that turns long-press on or off from the enable parameter.
 */
package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONObject;

/**
 * 设置长按是否可用.
 *
 */
public class LongClickableAction extends JsAction {

    @Override
    public void execute(JSONObject methodParams, TextPair methodInfo) {
        JavaScriptMethods methods = getJavaScriptMethods();
        if (methods == null) {
            return;
        }

        // optBoolean gives false when enable is absent, so a request without the flag disables
        // long-press.
        boolean enabled = methodParams.optBoolean("enable");
        methods.setLongClickable(enabled);
    }
}
