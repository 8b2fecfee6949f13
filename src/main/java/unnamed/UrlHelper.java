package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Url and stream helpers of the IM media loaders: the domain whose session serves a url, the cache
 * key of a url, and reading a downloaded stream.
 */
public final class UrlHelper {
    private UrlHelper() {
    }

    /** The url without its query and fragment, trimmed; "" for null. */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }
        String result = url.trim();
        int cut = result.indexOf('#');
        if (cut >= 0) {
            result = result.substring(0, cut);
        }
        cut = result.indexOf('?');
        if (cut >= 0) {
            result = result.substring(0, cut);
        }
        return result;
    }

    /** The host of the url, the domain whose IM session serves it; "" when it has none. */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /** A file-name-safe key for a url: the hex MD5 of its normalized form. */
    public static String toStableKey(String url) {
        String normalized = normalizeUrl(url);
        return Md5Utils.md5StringOrDefault(normalized, String.valueOf(normalized.hashCode()), false);
    }

    /** Whether the stream starts with the GIF signature; reads up to 3 bytes. */
    public static boolean isGif(InputStream stream) throws IOException {
        byte[] head = new byte[3];
        int read = 0;
        while (read < head.length) {
            int n = stream.read(head, read, head.length - read);
            if (n < 0) {
                return false;
            }
            read += n;
        }
        return head[0] == 'G' && head[1] == 'I' && head[2] == 'F';
    }

    /** The rest of the stream; the stream is left open. */
    public static byte[] readBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        int n;
        while ((n = stream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
