/*
 * JavaScript action that closes the current page when its parameters carry the feature
 * "dialogGoback" and the page is still alive. Any other feature is ignored.
 */
package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class DialogGobackAction extends JsAction
{
    @Override
    public void execute(JSONObject obj, TextPair textPair)
    {
        JavaScriptMethods vJavaScriptMethods = getJavaScriptMethods();
        if (vJavaScriptMethods == null)
        {
            return;
        }
        LifecycleHost vJsActionContext = vJavaScriptMethods.getJsActionContext();
        // The action is skipped when the host context is missing or no longer alive, so finish is
        // only called on a live page.
        if (vJsActionContext != null && vJsActionContext.isAlive())
        {
            try
            {
                if ("dialogGoback".equals(obj.optString("feature")))
                {
                    vJsActionContext.finish();
                }
            }
            catch (Exception e)
            {
                ExceptionUtils.rethrowUnlessIgnorable(e);
            }
        }
    }
}
