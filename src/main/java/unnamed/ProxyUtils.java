/*
 * Resolves an HTTP proxy from the system default proxy host and port, but only when the active
 * network is mobile data. Every other case, including a missing or invalid proxy setting, yields
 * null.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.valdevia.global.AMapAppGlobal;

import java.net.InetSocketAddress;
import java.net.Proxy;

public class ProxyUtils {
    public static Proxy getSystemProxy() {
        int defaultPort = android.net.Proxy.getDefaultPort();
        String defaultHost = android.net.Proxy.getDefaultHost();
        // Both a non-empty host and a positive port are required, otherwise no proxy is built.
        if (!TextUtils.isEmpty(defaultHost) && defaultPort > 0) {
            try {
                return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(defaultHost, defaultPort));
            } catch (Exception e) {
                Logger7.logException(e);
            }
        }
        return null;
    }

    public static Proxy getProxyForNetwork(boolean useSystemProxy) {
        NetworkInfo act = null;
        ConnectivityManager cm = (ConnectivityManager) AMapAppGlobal.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            act = cm.getActiveNetworkInfo();
        } catch (Throwable throwable) {
        }
        // Wi-Fi and other network types never get a proxy, even when useSystemProxy is true.
        if (useSystemProxy
                && act != null
                && act.getType() == ConnectivityManager.TYPE_MOBILE) {
            return getSystemProxy();
        }
        return null;
    }

    public static Proxy getProxy() {
        return getProxyForNetwork(true);
    }
}
