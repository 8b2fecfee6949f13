package com.autonavi.minimap.ajx3.util;

import android.text.TextUtils;

/**
 * Resolves the paths and urls that AJX pages use for their resources.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /** True if the url names a gif, ignoring any query. */
    public static boolean isGif(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        int query = url.indexOf('?');
        String path = (query >= 0 ? url.substring(0, query) : url).toLowerCase();
        return path.endsWith(".gif");
    }

    /** The url without its scheme: "path://a/b.png" gives "a/b.png". */
    public static String getNoSchemeUrl(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf("://");
        return index >= 0 ? url.substring(index + 3) : url;
    }

    /** Trims the url and makes a protocol-relative "//host" url https. */
    public static String preProcessUrl(String url) {
        if (url == null) {
            return null;
        }
        String u = url.trim();
        return u.startsWith("//") ? "https:" + u : u;
    }

    /**
     * Resolves a resource path against the folder of the page that uses it: "./x" and "x" are
     * relative to it, "../x" goes up one folder, and a path with a scheme or a leading "/" is
     * kept as it is.
     */
    public static String processPath(String baseDir, String path) {
        if (TextUtils.isEmpty(path) || path.contains("://") || path.startsWith("/") || baseDir == null) {
            return path;
        }
        String base = baseDir.endsWith("/") ? baseDir.substring(0, baseDir.length() - 1) : baseDir;
        String rest = path;
        while (true) {
            if (rest.startsWith("./")) {
                rest = rest.substring(2);
            } else if (rest.startsWith("../")) {
                rest = rest.substring(3);
                int slash = base.lastIndexOf('/');
                if (slash > base.indexOf("://") + 2) {
                    base = base.substring(0, slash);
                }
            } else {
                break;
            }
        }
        return base + "/" + rest;
    }
}
