package unnamed;

import android.text.TextUtils;

/**
 * Tells the app's own URL schemes (the configured "appScheme" and "amapuri") from web and other
 * URLs, and rewrites a scheme URL to the current app scheme.
 */
public final class SchemeValidator {
    public static final String COMMON_SCHEME = "amapuri";

    private SchemeValidator() {
    }

    /** True for the app's configured scheme and the common one; case is ignored. */
    public static boolean isSupportedScheme(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        return COMMON_SCHEME.equalsIgnoreCase(scheme) || scheme.equalsIgnoreCase(AppConfigs.getAppScheme());
    }

    public static boolean isValidScheme(String scheme) {
        return isSupportedScheme(scheme);
    }

    public static boolean isWebUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** True when the URL has the form "scheme://..." with one of the app's schemes. */
    public static boolean isSchemeUrl(String url) {
        int index = url == null ? -1 : url.indexOf("://");
        return index > 0 && isSupportedScheme(url.substring(0, index));
    }

    /** The same URL under the current app scheme. */
    public static String resolveScheme(String url) {
        int index = url.indexOf("://");
        return index < 0 ? url : toAppScheme(url.substring(index));
    }

    /** The current app scheme followed by the given rest, which starts with "://". */
    public static String toAppScheme(String rest) {
        return AppConfigs.getAppScheme() + rest;
    }
}
