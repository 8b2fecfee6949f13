package unnamed;

import android.content.Context;
import android.webkit.WebView;

import com.amap.api.services.a.WebViewLoadUrlTask;

/**
 * A web view with the context it was made in; JS alerts show as toasts and pages load on the
 * view's own thread.
 */
public class WebViewHolder {
    public final Context context;
    public final WebView webView;

    public WebViewHolder(Context context) {
        this.context = context;
        this.webView = new WebView(context);
        webView.setWebChromeClient(new WebChromeAlertClient(this));
    }

    public void load(String url) {
        webView.post(new WebViewLoadUrlTask(this, url));
    }
}
