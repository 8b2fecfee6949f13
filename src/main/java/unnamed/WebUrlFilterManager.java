/*
 * Routes WebView URL decisions through one shared WebUrlHandler, obtained from ServiceProvider
 * when the singleton is first created. The static methods pass the view or URL to that handler and
 * return its answer.
 */
package unnamed;

import android.webkit.WebView;

public class WebUrlFilterManager {

    public WebUrlHandler urlFilter;

    public WebUrlFilterManager() {
        urlFilter = ServiceProvider.getOrCreate(WebUrlHandler.class);
    }

    public static WebUrlFilterManager getInstance() {
        return WebUrlFilterHolder.instance;
    }

    public static boolean shouldOverrideUrl(WebView view, String url) {
        return getInstance().urlFilter.shouldOverrideUrlLoading(view, url);
    }

    public static boolean shouldIntercept(String url) {
        return getInstance().urlFilter.shouldInterceptUrl(url);
    }

    public static class WebUrlFilterHolder {
        public static WebUrlFilterManager instance = new WebUrlFilterManager();
    }

}
