package unnamed;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The media types the picker and recorder can be limited to, each with its MIME type and file
 * extensions.
 */
public enum CacheListener {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp"),
    MPEG("video/mpeg", "mpeg", "mpg"),
    MP4("video/mp4", "mp4", "m4v"),
    QUICKTIME("video/quicktime", "mov"),
    THREEGPP("video/3gpp", "3gp", "3gpp"),
    THREEGPP2("video/3gpp2", "3g2", "3gpp2"),
    MKV("video/x-matroska", "mkv"),
    WEBM("video/webm", "webm"),
    TS("video/mp2ts", "ts"),
    AVI("video/avi", "avi");

    public final String mimeType;
    public final Set<String> extensions;

    CacheListener(String mimeType, String... extensions) {
        this.mimeType = mimeType;
        Set<String> set = new java.util.HashSet<>();
        Collections.addAll(set, extensions);
        this.extensions = Collections.unmodifiableSet(set);
    }

    public static Set<CacheListener> of(CacheListener type, CacheListener... rest) {
        return EnumSet.of(type, rest);
    }

    /** Every image type. */
    public static Set<CacheListener> featureSet() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    /** Every video type. */
    public static Set<CacheListener> altFeatureSet() {
        return EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, THREEGPP2, MKV, WEBM, TS, AVI);
    }

    public static Set<CacheListener> videoTypes() {
        return altFeatureSet();
    }

    @Override
    public String toString() {
        return mimeType;
    }
}
