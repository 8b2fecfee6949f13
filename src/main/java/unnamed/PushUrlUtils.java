package unnamed;

import android.text.TextUtils;

/**
 * The links that push messages carry: one in the app's own scheme opens as it is; in a multi-app
 * build, one in another app's scheme ("other://path?query") is converted to this app's scheme.
 */
public final class PushUrlUtils {

    private PushUrlUtils() {
    }

    public static boolean isSupportedUri(String uri) {
        return SchemeValidator.isSchemeUrl(uri);
    }

    /** A "scheme://..." link whose scheme is not the app's own. */
    public static boolean isConvertibleUri(String uri) {
        if (TextUtils.isEmpty(uri) || SchemeValidator.isWebUrl(uri) || isSupportedUri(uri)) {
            return false;
        }
        return uri.indexOf("://") > 0;
    }

    /** The same link in the app's scheme. */
    public static String convertUri(String uri) {
        return SchemeValidator.resolveScheme(uri);
    }
}
