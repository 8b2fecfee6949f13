/*
 * Relays WebView lifecycle callbacks to SafeWebView instances before the parent client handles
 * them. For a SafeWebView, page start and finish first clear its page state and then raise a page
 * event, while history updates and resource loads only raise the event. Any other WebView goes
 * straight to the superclass.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.valdevia.widget.webview.inner.SafeWebView;

/**
 * Forwards page lifecycle events to SafeWebView instances; other WebViews only get the default
 * behaviour. Requests are answered from the offline packages where they hold the file.
 */
public class SafeWebViewClient extends OfflinePackWebViewClient {
    public final void notifyPageChanged(WebView webView) {
        // Intentionally does nothing.
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        if (webView instanceof SafeWebView) {
            SafeWebView safeWebView = (SafeWebView)webView;
            safeWebView.handlePageEvent(webView);
        }
        // The superclass call comes last in each override, so it sees the view after any
        // SafeWebView handling.
        super.doUpdateVisitedHistory(webView, url, isReload);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        if (webView instanceof SafeWebView) {
            SafeWebView safeWebView = (SafeWebView)webView;
            safeWebView.handlePageEvent(webView);
        }
        super.onLoadResource(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (webView instanceof SafeWebView) {
            SafeWebView safeWebView = (SafeWebView)webView;
            safeWebView.resetPageState();
            safeWebView.handlePageEvent(webView);
        }

        // Runs for every WebView, not only a SafeWebView, after the SafeWebView handling and
        // before the superclass.
        notifyPageChanged(webView);
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        if (webView instanceof SafeWebView) {
            SafeWebView safeWebView = (SafeWebView)webView;
            safeWebView.resetPageState();
            safeWebView.handlePageEvent(webView);
        }

        super.onPageStarted(webView, url, bitmap);
    }
}
