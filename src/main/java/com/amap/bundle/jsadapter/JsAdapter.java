package com.amap.bundle.jsadapter;

import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Calls JS functions of the page shown in a web view, on the view's thread.
 */
public class JsAdapter {
    private final WebView webView;

    public JsAdapter(WebView webView) {
        this.webView = webView;
    }

    /** Calls the function with the JSON text as its argument. */
    public void callJs(final String function, final String json) {
        if (webView == null || TextUtils.isEmpty(function)) {
            return;
        }
        final String script = function + "(" + (json == null ? "null" : json) + ")";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
