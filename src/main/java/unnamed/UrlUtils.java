/*
 * Appends "key=value" to a URL without encoding either part: "a?x=1" becomes "a?x=1&k=v" and "a"
 * becomes "a?k=v"; a null or empty URL is returned unchanged.
 */
package unnamed;

import android.text.TextUtils;

public class UrlUtils {
    public static String appendParam(String url, String key, String value) {
        String resultUrl = url;
        if (!TextUtils.isEmpty(resultUrl)) {
            int index = resultUrl.indexOf('?');
            // A '?' at index 0 counts as absent, so "?x" becomes "?x?k=v".
            if (index > 0) {
                resultUrl += "&" + key + "=" + value;
            } else {
                resultUrl += "?" + key + "=" + value;
            }
        }
        return resultUrl;
    }
}
