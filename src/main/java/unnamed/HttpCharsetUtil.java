/*
 * Pulls the charset parameter out of the last Content-Type value in a header map, returning the
 * caller's default, or UTF-8 through getCharsetOrUtf8, when the map, the header or the parameter
 * is absent.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class HttpCharsetUtil {
    /**
     * 从HTTP headers中获取charset
     * 示例：
     * headers = {
     *     "Content-Type": ["application/json; charset=utf8",
     *                      "text/html; charset=gbk"]
     * }
     * 从Content-Type获取charset对应的值
     *         且多个Content-Type取最后一个(遵循最后覆盖前面)
     *         "gbk"
     * 如果获取不到，返回defaultCharset
     */
    public static String getCharsetFromHeaders(Map<String, List<String>> headers,
                                               String defaultCharset) {
        if (headers == null) {
            return defaultCharset;
        }

        String contentType = getLastHeaderValue(headers, "Content-Type");
        if (contentType != null) {
            // Segment 0 is the media type, so the scan starts at 1. For "text/html; charset=gbk"
            // the second segment trims and splits to [charset, gbk], which returns "gbk".
            String[] strs = contentType.split(";");
            for (int i = 1; i < strs.length; i++) {
                String[] keyValuePair = strs[i].trim().split("=");
                // The name must match exactly, case included; a segment with no "=" or with more
                // than one does not split into 2 parts and is skipped.
                if (keyValuePair.length == 2 && "charset".equals(keyValuePair[0])) {
                    return keyValuePair[1];
                }
            }
        }
        return defaultCharset;
    }

    public static String getLastHeaderValue(Map<String, List<String>> headers, String headerName) {
        if (headers == null) {
            return null;
        }
        List<String> values = headers.get(headerName);
        return (values != null) ? values.get(values.size() - 1) : null;
    }

    /**
     * 获取headers中的字符编码，如果没设置，默认为UTF-8
     */
    public static String getCharsetOrUtf8(Map<String, List<String>> headers) {
        return getCharsetFromHeaders(headers, "UTF-8");
    }
}
