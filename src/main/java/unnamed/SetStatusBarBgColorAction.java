/*
 * JavaScript action that sets the status bar background of a web view page from a hex color in
 * param and reports to the page whether it worked.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.autonavi.minimap.common.R;
import com.valdevia.jsaction.JavaScriptMethods;
import com.valdevia.webivew.page.WebViewPage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置状态栏背景色
 */
public class SetStatusBarBgColorAction extends JsAction {

    @Override
    public void execute(JSONObject param, TextPair request) throws JSONException {
        JavaScriptMethods javaScriptMethods = getJavaScriptMethods();
        if (javaScriptMethods == null) {
            return;
        }
        LifecycleHost ctx = javaScriptMethods.getJsActionContext();
        if (ctx == null || !ctx.isAlive()) {
            return;
        }
        Object pageView = ctx.getTag();
        // If the host's tag is not a PageView, the action returns with no reply at all.
        if (pageView instanceof PageView) {
            PageView pv = (PageView) pageView;

            // Stays false unless the page is a WebViewPage and the color was parsed and applied;
            // the finally block sends it in every case, including the empty-color return and any
            // caught exception such as an unparseable color or a missing statusBar view.
            boolean setStatusBarBgColorSuccess = false;
            try {
                String hexColor = param.optString("statusBarBgColor");
                if (TextUtils.isEmpty(hexColor)) {
                    // 结果在 finally 中回传
                    return;
                }

                if (pv instanceof WebViewPage) {
                    View statusBar = ((WebViewPage) pv).getContentView().findViewById(R.id.statusBar);
                    statusBar.setBackgroundColor(Color.parseColor(ColorUtils.convertArgbToRgba(hexColor)));
                    setStatusBarBgColorSuccess = true;
                }
            } catch (Exception e) {
                Logger7.logException(e);
            } finally {
                JSONObject resultJson = new JSONObject();
                resultJson.put("_action", request.first);
                resultJson.put("setStatusBarBgColorSuccess", setStatusBarBgColorSuccess);
                javaScriptMethods.callJs(request.second, resultJson.toString());
            }
        }
    }
}
