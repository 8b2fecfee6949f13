package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.valdevia.widget.webview.inner.SafeWebView;

/**
 * The web view behind {@link WebViewWrapper}: a {@link SafeWebView} that also runs script urls.
 */
public class WebViewEngine extends SafeWebView {

    public WebViewEngine(Context context) {
        super(context);
    }

    public WebViewEngine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs a "javascript:..." url (or bare script) in the current page. */
    public void loadJs(String js) {
        String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        evaluateJavascript(script, null);
    }
}
