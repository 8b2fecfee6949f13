package unnamed;

import com.amap.api.services.support.UrlEncoder;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Percent-encoding of the parts of a URI (user info, path, query, fragment), each with the
 * characters that part may hold as they are, and parsing of a raw query into name-value pairs.
 */
public final class UrlCodec {
    private UrlCodec() {
    }

    public static String encodeFragment(String content, Charset charset) {
        return encode(content, charset, UrlEncoder.URI_CHARS, false);
    }

    public static String encodeUserInfo(String content, Charset charset) {
        return encode(content, charset, UrlEncoder.USER_INFO, false);
    }

    /** A path segment's characters; a space becomes '+'. */
    public static String encodeComponent(String content, Charset charset) {
        return encode(content, charset, UrlEncoder.PATH_SAFE, true);
    }

    /** name=value pairs joined by '&', a space in them becoming '+'; a null value leaves just the name. */
    public static String encodeQuery(List<NameValuePair> parameters, Charset charset) {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : parameters) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(pair.getName(), charset, UrlEncoder.URL_ENCODER_SAFE, true));
            if (pair.getValue() != null) {
                sb.append('=').append(encode(pair.getValue(), charset, UrlEncoder.URL_ENCODER_SAFE, true));
            }
        }
        return sb.toString();
    }

    /** "a=1&b=x%20y&c" gives (a, 1), (b, x y), (c, null); values are read as UTF-8. */
    public static List<NameValuePair> parseQuery(String query) {
        List<NameValuePair> result = new ArrayList<>();
        for (String part : query.split("[&;]")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String name = decode(eq < 0 ? part : part.substring(0, eq));
            String value = eq < 0 ? null : decode(part.substring(eq + 1));
            result.add(new NameValuePair(name, value));
        }
        return result;
    }

    private static String encode(String content, Charset charset, BitSet safe, boolean blankAsPlus) {
        if (content == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        ByteBuffer bytes = charset.encode(content);
        while (bytes.hasRemaining()) {
            int b = bytes.get() & 0xff;
            if (safe.get(b)) {
                sb.append((char) b);
            } else if (blankAsPlus && b == ' ') {
                sb.append('+');
            } else {
                sb.append('%')
                        .append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)))
                        .append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
            }
        }
        return sb.toString();
    }

    private static String decode(String content) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(content.length());
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            int high = i + 2 < content.length() ? Character.digit(content.charAt(i + 1), 16) : -1;
            int low = i + 2 < content.length() ? Character.digit(content.charAt(i + 2), 16) : -1;
            if (c == '+') {
                out.write(' ');
            } else if (c == '%' && high >= 0 && low >= 0) {
                out.write((high << 4) | low);
                i += 2;
            } else {
                byte[] bytes = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(bytes, 0, bytes.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
