package unnamed;

/**
 * The app's URL for bundle (AJX) pages: "<appScheme>://ajx?" followed by its parameters, such as
 * "path=path://bundle/page.js". init gives the app scheme once, before the prefixes are read.
 */
public final class AjxUrlUtils {
    public static final String AJX_HOST = "ajx";

    private static volatile String appScheme;

    private AjxUrlUtils() {
    }

    public static void init(String scheme) {
        appScheme = scheme;
    }

    /** The start of a bundle page URL, up to its parameters. */
    public static String getUrlPrefix() {
        return appScheme + "://" + AJX_HOST + "?";
    }

    /** What comes before the parameters of a bundle page URL (the same as getUrlPrefix). */
    public static String getSchemePrefix() {
        return getUrlPrefix();
    }
}
