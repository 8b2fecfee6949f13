/*
 * Reads the "function" string from the JSON argument and passes it to setTriggerFunction, and does
 * nothing when getJavaScriptMethods returns null.
 */
package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class SetTriggerFunctionAction extends JsAction {

    @Override
    public void execute(JSONObject jsonObject, TextPair textPair) {
        JavaScriptMethods javaScriptMethods = getJavaScriptMethods();
        if(javaScriptMethods == null){
            return ;
        }
        javaScriptMethods.setTriggerFunction(jsonObject.optString("function"));
    }
}
