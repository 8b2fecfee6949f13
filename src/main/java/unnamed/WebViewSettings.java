/*
 * Holds a web view's URL and its enabled, loaded and visible flags, and pushes itself to the
 * attached MultiTabWebView whenever a setter changes a value. setWebView only attaches the view
 * and pushes nothing.
 */
package unnamed;

import com.valdevia.widget.webview.MultiTabWebView;

public class WebViewSettings {
    public String currentUrl;
    public boolean enabled;
    public boolean loaded;
    public MultiTabWebView webView;
    public boolean visible;

    public final void applySettings(boolean changed) {
        MultiTabWebView multiTabWebView;
        // Nothing is pushed without a change, or before a web view is attached.
        if (!changed || (multiTabWebView = this.webView) == null) {
            return;
        }
        multiTabWebView.setWebSettings(this);
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void setVisible(boolean isVisible) {
        boolean changed = this.visible != isVisible;
        this.visible = isVisible;
        applySettings(changed);
    }

    public String getCurrentUrl() {
        return this.currentUrl;
    }

    public void setWebView(MultiTabWebView webView) {
        this.webView = webView;
    }

    public void setCurrentUrl(String url) {
        // A null URL is stored but never counts as a change, and setting the same URL twice pushes
        // only once.
        boolean changed = url != null && !url.equals(this.currentUrl);
        this.currentUrl = url;
        applySettings(changed);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setEnabled(boolean isEnabled) {
        boolean changed = this.enabled != isEnabled;
        this.enabled = isEnabled;
        applySettings(changed);
    }

    public void setLoaded(boolean isLoaded) {
        boolean changed = this.loaded != isLoaded;
        this.loaded = isLoaded;
        applySettings(changed);
    }
}
