package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action that a web page calls through the JS bridge. The bridge hands the action its
 * JavaScriptMethods, then runs execute with the call's parameters and the pair of the action name
 * (first) and the callback id that the answer goes to (second).
 */
public abstract class JsAction {

    private JavaScriptMethods javaScriptMethods;

    public void setJavaScriptMethods(JavaScriptMethods javaScriptMethods) {
        this.javaScriptMethods = javaScriptMethods;
    }

    /**
     * Null until the bridge has handed it in.
     */
    public JavaScriptMethods getJavaScriptMethods() {
        return javaScriptMethods;
    }

    public JavaScriptMethods getJsMethods() {
        return javaScriptMethods;
    }

    public JavaScriptMethods getMethods() {
        return javaScriptMethods;
    }

    public abstract void execute(JSONObject params, TextPair callback) throws JSONException;
}
