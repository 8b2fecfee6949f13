/*
 * Dials the phone number found at data.phoneNumbers in the JavaScript request, using the
 * application context.
 */
package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class PhoneNumberJsAction extends JsAction {

    @Override
    public void execute(JSONObject param, TextPair pair) {
        JavaScriptMethods jsMethods = getMethods();
        if (jsMethods == null) {
            return;
        }
        try {
            JSONObject data = param.getJSONObject("data");
            String number = data.getString("phoneNumbers");
            PhoneActionHelper.dialNumber(ActivityInitializer.getContext(), number);
        } catch (Exception e) {
            // A missing field or a dialling failure goes through the shared ignorable-exception
            // check instead of always propagating.
            ExceptionUtils.rethrowUnlessIgnorable(e);
        }
    }
}
