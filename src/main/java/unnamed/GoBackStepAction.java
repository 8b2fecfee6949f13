/*
 * A JS action that stores a positive "step" from the request data as "gobackStep" in the JS
 * methods bundle. Null data, a missing, zero or negative step, or missing JS methods change
 * nothing.
 */
package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class GoBackStepAction extends JsAction {

    @Override
    public void execute(JSONObject data, TextPair request) throws JSONException {
        if (data == null) {
            return;
        }

        int gobackStep = data.optInt("step");

        JavaScriptMethods jsMethod = getJsMethods();

        if (gobackStep > 0 && jsMethod != null) {
            jsMethod.getBundle().putInt("gobackStep", gobackStep);
        }

    }
}
