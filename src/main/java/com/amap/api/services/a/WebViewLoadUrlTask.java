/*
 * Loads the given URL into the holder's web view when run, so the load can be posted to the thread
 * that owns that view.
 */
package com.amap.api.services.a;

import unnamed.WebViewHolder;

public final class WebViewLoadUrlTask implements Runnable {

    public final WebViewHolder webViewHolder;
    public final String url;

    public WebViewLoadUrlTask(WebViewHolder webViewHolder, String url) {
        this.webViewHolder = webViewHolder;
        this.url = url;
    }

    @Override
    public final void run() {
        webViewHolder.webView.loadUrl(url);
    }
}
