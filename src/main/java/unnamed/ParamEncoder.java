package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Writes parameters as a URL query: "key=value" pairs in list order, joined by "&amp;", keys and
 * values URL-encoded in the given charset (a missing value gives just the key).
 */
public final class ParamEncoder {

    private ParamEncoder() {
    }

    public static String format(List<KeyValuePair> parameters, String charset) {
        StringBuilder result = new StringBuilder();
        for (KeyValuePair parameter : parameters) {
            if (result.length() > 0) {
                result.append('&');
            }
            result.append(encode(parameter.getKey(), charset));
            if (parameter.getValue() != null) {
                result.append('=').append(encode(parameter.getValue(), charset));
            }
        }
        return result.toString();
    }

    private static String encode(String text, String charset) {
        try {
            return URLEncoder.encode(text, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
