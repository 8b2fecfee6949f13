/*
 * Classifies Android URIs. A media URI is a content URI whose authority is MediaStore's; it counts
 * as video when a path segment equals "video" and as an image otherwise.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Helper class for media URIs. Only supports {@link android.provider.MediaStore}
 */
public final class MediaUriUtils {
    public static boolean isVideoMediaUri(Uri uri) {
        return isMediaUri(uri) && isVideoUri(uri);
    }

    public static boolean isMediaUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    public static boolean isImageMediaUri(Uri uri) {
        return isMediaUri(uri) && !isVideoUri(uri);
    }

    /**
     * Expects a non-null uri, and matches a whole path segment rather than a substring.
     */
    public static boolean isVideoUri(Uri uri) {
        return uri.getPathSegments().contains("video");
    }

    public static boolean isWithinThumbnailSize(int width, int height) {
        // Integer.MIN_VALUE counts as an unknown size and fails the check. For example, 512x384
        // passes, and 513x100 does not.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE
                && width <= 512
                && height <= 384;
    }
}
