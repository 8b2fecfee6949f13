/*
 * Reads page options from a URI's query string and uses them to answer the handler's yes/no
 * questions. The constructor caches two flags once, while getTitle re-reads its key on every call.
 * Every lookup goes through getQueryParam, which reparses the text after the first question mark
 * when the normal query lookup finds nothing.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 处理来自URL中的参数
 *
 */
public final class UriParams extends WebPageLifecycleHandler {
    public String hideTitle;
    public String hideProgress;

    public Uri uri;

    public UriParams(Uri uri) {
        this.uri = uri;

        // open_immersion takes precedence: whenever it is non-empty it replaces hide_title, so
        // hide_title is used only when open_immersion is empty.
        hideTitle = getQueryParam(uri, "hide_title");
        String configHitTitle = getQueryParam(uri, "open_immersion");
        if (TextUtils.isEmpty(hideTitle)) {
            hideTitle = configHitTitle;
        } else {
            if (!TextUtils.isEmpty(configHitTitle)) {
                hideTitle = configHitTitle;
            }
        }

        hideProgress = getQueryParam(uri, "hide_progress");
    }

    @Override
    public boolean canClose() {
        return false;
    }

    @Override
    public boolean hasPendingUpdate() {
        return false;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isAutoPlay() {
        return false;
    }

    @Override
    public boolean isLooping() {
        // Returns true unless the cached hideTitle is exactly "1"; a missing or empty value also
        // gives true.
        if (TextUtils.isEmpty(hideTitle)) {
            return true;
        }
        
        return !TextUtils.equals(hideTitle, "1");
    }

    @Override
    public boolean isMuted() {
        // Returns false when hide_progress is missing or empty, and otherwise returns true for any
        // value except "1".
        if (TextUtils.isEmpty(hideProgress)) {
            return false;
        }
        return !TextUtils.equals(hideProgress, "1");
    }

    @Override
    public String getTitle() {
        String title = getQueryParam(uri, "title");
        // Only null falls back to the superclass title; an empty title parameter is returned as
        // the empty string.
        if (title == null) {
            title = super.getTitle();
        }
        
        return title;
    }

    @Override
    public ViewController.ClickListener getClickListener() {
        return null;
    }

    @Override
    public void handleKeyEvent(int keyCode, PageCallbacks.DialogResult result, ValueStore settings) {
        page.openTab(keyCode, result, settings);
    }

    public final String getQueryParam(Uri uri, String key) {
        // Opaque URIs have no query to read, so the method returns null for them.
        if (uri.isOpaque()) return null;

        String value = uri.getQueryParameter(key);
        if (TextUtils.isEmpty(value)) {
            String urlString = uri.toString();
            if (urlString.indexOf("?") > 0) {
                // 把查询串接到基础URL后重新解析
                String queryStringAppendix = urlString.substring(urlString.indexOf("?") + 1);
                Uri u = Uri.parse(AppConfigs.getBaseUrl() + "?" + queryStringAppendix);
                value = u.getQueryParameter(key);
            }
        }
        return value;
    }

}
