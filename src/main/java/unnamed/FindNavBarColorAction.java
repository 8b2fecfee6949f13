/*
 * Handles a JavaScript request to recolor the title bar of the current web page. It checks that
 * the JS bridge is live and its page is a PageView, then reads the color from the request. It sets
 * the bar background and title text color, and may swap the back icon for an image loaded through
 * an Ajx3 page's context. Once the page check passes, the finally block always replies to the JS
 * callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.common.R;
import com.valdevia.ajx3.Ajx3Page;
import com.valdevia.jsaction.JavaScriptMethods;
import com.valdevia.webivew.page.WebViewPage;
import com.valdevia.widget.ui.CommonTitleBar;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindNavBarColorAction extends JsAction {

    /**
     * Scans the activity stack from index 0 and returns the context of the first Ajx3Page; null
     * when the stack is empty or holds none.
     */
    public final IAjxContext findAjxContext() {
        List presenters = PageRouterProvider.getActivityStack();
        if (presenters == null || presenters.isEmpty()) {
            return null;
        }

        for (int i = 0; i < presenters.size(); i++) {
            Object o = PageRouterProvider.getActivityAt(i);
            if (o instanceof Ajx3Page) {
               return ((Ajx3Page)o).getAjxView().getAjxContext();
            }
        }
        return null;
    }

    @Override
    public void execute(JSONObject jsData, TextPair request) throws JSONException {
        JavaScriptMethods jsInterface = getJavaScriptMethods();
        if (jsInterface == null) {
            return;
        }
        LifecycleHost jsActionContext = jsInterface.getJsActionContext();
        if (jsActionContext == null || !jsActionContext.isAlive()) {
            return;
        }

        // These early returns come before the try, so they send no JS callback.
        if (!(jsActionContext.getPage() instanceof PageView)) {
            return;
        }

        PageView currentPageView = (PageView) jsActionContext.getPage();
        try {
            String navBarColor = jsData.optString("navBarColor");
            // This return still runs the finally, so JS gets its callback even without a color.
            if (TextUtils.isEmpty(navBarColor)) {
                return;
            }
            int isNavStyleDark = jsData.optInt("isNavStyleDark", 0);

            if (currentPageView instanceof WebViewPage) {
                WebViewPage currentPage = (WebViewPage) currentPageView;

                CommonTitleBar titleBar = (CommonTitleBar) currentPage.getContentView().findViewById(R.id.titleBar);

                // Color.parseColor throws IllegalArgumentException on an unparseable color; the
                // catch logs it and the callback still fires.
                int pureColor = Color.parseColor(ColorUtils.convertArgbToRgba(navBarColor));
                titleBar.setBackgroundColor(pureColor);
                // 1 selects dark title text and 0 light; any other value leaves the text color as
                // it was.
                if (isNavStyleDark == 1) {
                    titleBar.getmTitleTView().setTextColor(Color.parseColor("#222222"));
                } else if (isNavStyleDark == 0) {
                    titleBar.getmTitleTView().setTextColor(Color.parseColor("#FFFFFF"));
                }

                // The back icon changes only when a stored path exists and an Ajx3 page is there
                // to load it.
                String backEventImgPath = RouteStorage.getInstance().getPropertyStorage().getString("navH5BackIcon", "");
                if (!TextUtils.isEmpty(backEventImgPath)) {
                    IAjxContext ajxContext = findAjxContext();
                    if (ajxContext != null) {
                        Bitmap bitmap = AjxImageLoader.loadBitmapFromContext(ajxContext, backEventImgPath);
                        titleBar.getmBackImg().setImageBitmap(bitmap);
                    }
                }
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }finally {
            // The reply carries only request.first as "_action" and is sent via callJs with
            // request.second.
            JSONObject data = new JSONObject();
            data.put("_action", request.first);
            jsInterface.callJs(request.second, data.toString());
        }


    }
}
