/*
 * Lets a script switch back-button interception on or off for the page that hosts it. It proceeds
 * only when the bridge exists, its context is alive, and the context tag is a WebViewPage or an
 * Ajx3Page. It sets that page's interception flag from "isIntercepted" and replies with the action
 * name and the page's web uuid.
 */
package unnamed;

import com.valdevia.ajx3.Ajx3Page;
import com.valdevia.jsaction.JavaScriptMethods;
import com.valdevia.webivew.page.WebViewPage;

import org.json.JSONObject;

public class InterceptBackJsAction extends JsAction {
    @Override // unnamed.JsAction
    public void execute(JSONObject jsonObj, TextPair data) {
        JavaScriptMethods javaScriptMethods = getJavaScriptMethods();
        if (javaScriptMethods == null) {
            return;
        }
        LifecycleHost javaScriptAppContext = javaScriptMethods.getJsActionContext();
        if (javaScriptAppContext == null || !javaScriptAppContext.isAlive() || !(javaScriptAppContext.getTag() instanceof PageView)) {
            return;
        }
        PageView pageView = (PageView) javaScriptAppContext.getTag();
        try {
            // optBoolean returns false when the key is missing, so a request without it clears
            // interception.
            boolean isIntercepted = jsonObj.optBoolean("isIntercepted");
            boolean isHandled = false;
            if ((pageView instanceof WebViewPage) || (pageView instanceof Ajx3Page)) {
                isHandled = true;
            }
            if (!isHandled) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("_action", data.first);
            if (pageView instanceof WebViewPage) {
                WebViewPage webViewPage = (WebViewPage) pageView;
                webViewPage.setBackFromOther(isIntercepted);
                jsonObject.put("webUUid", webViewPage.getWebUuid());
            } else if (pageView instanceof Ajx3Page) {
                Ajx3Page ajx3Page = (Ajx3Page) pageView;
                ajx3Page.setBackIntercepted(isIntercepted);
                jsonObject.put("webUUid", ajx3Page.getWebUuid());
            }
            javaScriptMethods.callJs(data.second, jsonObject.toString());
        } catch (Exception e) {
            // Any failure here, including a JSON put error, is passed to ExceptionUtils instead of
            // being answered, so the script gets no reply.
            ExceptionUtils.rethrowUnlessIgnorable(e);
        }
    }
}
