package unnamed;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.valdevia.global.AMapAppGlobal;

/**
 * The installed app's version, read from the package manager, and the app's web domain, read from
 * the api host of the app config.
 */
public class AppInfo {
    public static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        Config config = new Config();
        config.baseVersion = getVersionCode();
        config.versionName = getVersionName();
        return config;
    }

    public static PackageInfo getPackageInfo() {
        Application application = AMapAppGlobal.getApplication();
        if (application == null) {
            return null;
        }
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersion() {
        return getVersionName();
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    /**
     * The last two labels of the api host, e.g. a.b.example.com gives example.com; empty without
     * a config.
     */
    public static String getAppDomain() {
        AppContextProvider provider = ServiceLookup.getDefaultImpl(AppContextProvider.class);
        if (provider == null || provider.getAppContext() == null) {
            return "";
        }
        String apiHost = provider.getAppContext().getConfig().getApiHost();
        if (TextUtils.isEmpty(apiHost)) {
            return "";
        }
        String host = apiHost.contains("://") ? Uri.parse(apiHost).getHost() : apiHost;
        if (host == null) {
            return "";
        }
        int last = host.lastIndexOf('.');
        int prev = last > 0 ? host.lastIndexOf('.', last - 1) : -1;
        return prev >= 0 ? host.substring(prev + 1) : host;
    }

    /**
     * The url trimmed, with its scheme and host in lower case, for prefix matching against white
     * lists.
     */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String trimmed = url.trim();
        int schemeEnd = trimmed.indexOf("://");
        if (schemeEnd < 0) {
            return trimmed;
        }
        int hostEnd = trimmed.indexOf('/', schemeEnd + 3);
        if (hostEnd < 0) {
            return trimmed.toLowerCase();
        }
        return trimmed.substring(0, hostEnd).toLowerCase() + trimmed.substring(hostEnd);
    }

    public static String normalizeUrl(String url) {
        return formatUrl(url);
    }

    public static class Config {
        public int baseVersion;
        public String versionName;
    }
}
