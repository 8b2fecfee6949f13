/*
 * Adapts a WebViewEngine to the WebViewController interface by forwarding history navigation and
 * stop requests. It also builds javascript: URLs that call a named page function with one
 * argument.
 */
package unnamed;

import androidx.annotation.NonNull;

public class WebViewWrapper implements WebViewController {
    public final WebViewEngine webView;

    public WebViewWrapper(@NonNull WebViewEngine webView) {
        this.webView = webView;
    }

    @Override
    public void setJavascriptEnabled(boolean enabled) {

    }

    @Override
    public void loadUrl(String url, WebLoadDataCallback callback) {

    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public boolean goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            // The return value tells whether a back navigation was actually issued.
            return true;
        }
        return false;
    }

    @Override
    public void goBackOrForward(int steps) {
        // The step count is negated before forwarding, so goBackOrForward(2) passes -2 to the
        // engine.
        webView.goBackOrForward(-steps);
    }

    @Override
    public void loadData(String path, String callback) {
        // Builds a call expression and inserts the argument verbatim. For example, path "onResult"
        // and callback "'ok'" give "javascript:onResult('ok')".
        String url = "javascript:" + path + '(' + callback + ')';
        webView.loadJs(url);
    }

    @Override
    public void stopLoading() {
        webView.stopLoading();
    }
}
