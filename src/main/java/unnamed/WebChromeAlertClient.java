package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * Chrome client that swallows console messages and shows JavaScript alerts as short toasts on the
 * holder's context.
 */
public final class WebChromeAlertClient extends WebChromeClient {
    public final WebViewHolder host;

    public WebChromeAlertClient(WebViewHolder webViewHolder) {
        super();
        host = webViewHolder;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return true;
    }

    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // Cancelling at once means the page script is not left waiting, and returning true stops
        // WebView from showing its own dialog.
        jsResult.cancel();
        Toast.makeText(host.context, message, Toast.LENGTH_SHORT).show();
        return true;
    }
}
