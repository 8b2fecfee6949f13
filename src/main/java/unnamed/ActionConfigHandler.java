/*
 * When run, registers on the JavaScript bridge a button with no icon and the params' "buttonText".
 * Clicking it sends the params' "function" object as JSON text, together with the pair's second
 * value, back through the bridge.
 */
package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class ActionConfigHandler extends JsAction {

    @Override
    public void execute(final JSONObject params, final TextPair pair) {
        JavaScriptMethods methods = getJavaScriptMethods();
        if (methods == null) {
            return;
        }
        methods.setActionConfigurable(new ActionConfigurable() {
            @Override
            public String getIconUrl() {
                return null;
            }

            @Override
            public String getButtonText() {
                return params.optString("buttonText");
            }

            @Override
            public boolean onClick() {
                JSONObject function = params.optJSONObject("function");
                // With no function or no pair, the click returns false. A bridge missing at click
                // time skips the send, but the click still returns true.
                if (function == null || pair == null) {
                    return false;
                }
                JavaScriptMethods current = ActionConfigHandler.this.getJavaScriptMethods();
                if (current != null) {
                    current.send(new String[]{function.toString(), pair.second});
                }
                return true;
            }
        });
    }

}
