/*
 * Registers a configurable button with the JavaScript bridge, built from a JSON config and a text
 * pair. The button label comes from config's "buttonText", there is no hint, and pressing it sends
 * the "function" JSON text plus textPair.second through send.
 */
package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class JsConfigurableAction extends JsAction {
    @Override
    public void execute(final JSONObject config, final TextPair textPair) {
        JavaScriptMethods javaScriptMethods = getJavaScriptMethods();
        if (javaScriptMethods == null) {
            return;

        }
        // The anonymous object captures config and textPair, so later calls read them as they were
        // passed here.
        javaScriptMethods.setActionConfigurable(new ActionConfigurable() {
            @Override
            public String getButtonText() {
                return config.optString("buttonText");
            }

            @Override
            public String getHint() {
                return null;
            }

            @Override
            public boolean performAction() {
                // A missing "function" object or a null textPair makes the press report false and
                // send nothing.
                JSONObject function = config.optJSONObject("function");
                if (function != null && textPair != null) {
                    getJavaScriptMethods().send(new String[]{function.toString(), textPair.second});
                    return true;
                }
                return false;
            }
        });
    }
}
