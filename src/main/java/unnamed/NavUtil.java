package unnamed;

/**
 * Remembers the scheme url of the navigation that is running, so a crash report can tell which
 * navigation was active ({@link CrashModule}). Navigation pages set it when they start and clear it
 * with null when they end.
 */
public final class NavUtil {
    private static volatile String sNavUrl;

    private NavUtil() {
    }

    public static void setNavUrl(String url) {
        sNavUrl = url;
    }

    /**
     * The recorded url, or null when no navigation runs. With {@code withQuery} false the query part
     * (from "?") is cut off.
     */
    public static String getNavUrl(boolean withQuery) {
        String url = sNavUrl;
        if (url == null || withQuery) {
            return url;
        }
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
