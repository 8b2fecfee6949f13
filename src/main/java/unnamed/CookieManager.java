package unnamed;

import android.text.TextUtils;

/**
 * The cookies native requests send to the app's API host: those the web pages (the login pages
 * among them) hold for that host, so both share one session.
 */
public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    /** The Cookie header value for the API host; "" when there is none. */
    public String getCookie() {
        AppContextProvider provider = ServiceLookup.getDefaultImpl(AppContextProvider.class);
        String host = provider == null ? null : provider.getAppContext().getConfig().getApiHost();
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        String url = host.startsWith("http") ? host : "https://" + host;
        try {
            String cookie = android.webkit.CookieManager.getInstance().getCookie(url);
            return cookie == null ? "" : cookie;
        } catch (RuntimeException e) {
            // No WebView on this device: no web cookies.
            return "";
        }
    }
}
