/*
 * Collects the current page's value and passes it to a JavaScript callback. Each guard returns
 * silently: a null pair, no bridge, a dead or missing host, or a tag that is not a PageView. A
 * JSON payload carrying the pair's first element as "_action" goes to callJs with the pair's
 * second element as the target.
 */
package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;
import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;

import org.json.JSONObject;

public class JsPageValueAction extends JsAction {

    @Override
    public void execute(JSONObject jsonConfig, TextPair defaultAction) {
        if (defaultAction == null) {
            return;
        }

        JavaScriptMethods javaScriptMethods = getJavaScriptMethods();
        if (javaScriptMethods == null) {
            return;
        }

        LifecycleHost jsActionContext = javaScriptMethods.getJsActionContext();
        // isAlive guards against calling back into a host that has already gone away.
        if (jsActionContext == null || !jsActionContext.isAlive()) {
            return;
        }

        if (!(jsActionContext.getTag() instanceof PageView)) {
            return;
        }

        PageView pageView = (PageView) jsActionContext.getTag();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("_action", defaultAction.first);

            // Only AbstractBasePage pages supply "value"; other PageViews send a payload with
            // "_action" alone.
            if (pageView instanceof AbstractBasePage) {
                jsonObject.put("value", ((AbstractBasePage) pageView).getPageValue());
            }

            javaScriptMethods.callJs(defaultAction.second, jsonObject.toString());
        } catch (Exception e) {
            // Errors from put or callJs are logged and swallowed, so the caller never sees them.
            ExceptionLogger.logException(e);
        }
    }
}
