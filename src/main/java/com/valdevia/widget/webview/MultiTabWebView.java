package com.valdevia.widget.webview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.valdevia.widget.webview.inner.SafeWebView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FullscreenChromeClient;
import unnamed.SafeWebViewClient;
import unnamed.WebViewSettings;

/**
 * A web view container with tabs: each tab is a SafeWebView stacked over the previous one; the
 * top one is current. Closing a tab shows the one below again.
 */
public class MultiTabWebView extends FrameLayout {
    public final List<SafeWebView> tabs = new ArrayList<>();
    public final List<Object[]> jsObjects = new ArrayList<>();

    public MultiTabWebView(Context context) {
        super(context);
        openTab();
    }

    /** Opens a new tab over the current one and returns its web view. */
    public SafeWebView openTab() {
        SafeWebView webView = new SafeWebView(getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new SafeWebViewClient());
        webView.setWebChromeClient(new FullscreenChromeClient(webView));
        for (Object[] entry : jsObjects) {
            webView.addJavascriptInterface(entry[0], (String) entry[1]);
        }
        if (!tabs.isEmpty()) {
            getCurrentWebView().setVisibility(View.GONE);
        }
        tabs.add(webView);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return webView;
    }

    /** Closes the current tab; false when it is the only one. */
    public boolean closeTab() {
        if (tabs.size() <= 1) {
            return false;
        }
        SafeWebView top = tabs.remove(tabs.size() - 1);
        removeView(top);
        top.destroy();
        getCurrentWebView().setVisibility(View.VISIBLE);
        return true;
    }

    public SafeWebView getCurrentWebView() {
        return tabs.get(tabs.size() - 1);
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** Adds the object to the page script of every tab, now and later. */
    public void addJavascriptInterface(Object object, String name) {
        jsObjects.add(new Object[]{object, name});
        for (SafeWebView webView : tabs) {
            webView.addJavascriptInterface(object, name);
        }
    }

    /** Applies visibility, enabled state and url of the settings to the current tab. */
    public void setWebSettings(WebViewSettings settings) {
        SafeWebView webView = getCurrentWebView();
        setVisibility(settings.isVisible() ? VISIBLE : GONE);
        webView.setEnabled(settings.isEnabled());
        String url = settings.getCurrentUrl();
        if (!TextUtils.isEmpty(url) && !url.equals(webView.getUrl())) {
            webView.loadUrl(url);
        }
    }

    public void destroy() {
        for (SafeWebView webView : tabs) {
            removeView(webView);
            webView.destroy();
        }
        tabs.clear();
    }
}
