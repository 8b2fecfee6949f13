package unnamed;

import android.text.TextUtils;

/**
 * URL 处理工具类
 */
public class UrlUtils3 {
    /**
     * @param url 传入的url
     * @return 返回"?"之前的url
     */
    public static String stripQuery(String url) {
        if (!TextUtils.isEmpty(url)) {
            int queryIndex = url.indexOf('?');
            // A '?' at index 0 does not count as a query start, so "?a=1" is returned unchanged.
            if (queryIndex > 0) {
                url = url.substring(0, queryIndex);
            }
        }
        return url;
    }

    /**
     * 在问号前插入参数，没有问号时追加到末尾
     * @param url   原URL
     * @param param 插入的内容
     * @return 拼接后的url
     */
    public static String appendBeforeQuery(String url, String param) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(param)) {
            int queryIndex = url.indexOf('?');
            if (queryIndex > 0) {
                // e.g. "a?x=1" with "/b" gives "a/b?x=1".
                return url.substring(0, queryIndex)
                        + param
                        + url.substring(queryIndex);
            }
        }
        // Also reached when url or param is empty; concatenation turns a null argument into the
        // text "null".
        return url + param;
    }

    /**
     * @param url    原URL
     * @param key    追加参数名
     * @param value  追加参数值
     * @return 追加参数后的url
     */
    public static String appendParam(String url, String key, String value) {
        if (!TextUtils.isEmpty(url)) {
            int queryIndex = url.indexOf('?');
            if (queryIndex > 0) {
                // Joins with & when a query exists, e.g. "a?x=1" gives "a?x=1&k=v"; key and value
                // are not encoded.
                return url + "&" + key + "=" + value;
            }
            url = url + "?" + key + "=" + value;
        }
        return url;
    }
}
