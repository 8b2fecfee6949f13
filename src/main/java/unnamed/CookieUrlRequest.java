/*
 * Builds a request whose body is a UTF-8 multipart form made from two optional string maps, sets
 * its url, and adds a Cookie header for some urls.
 */
package unnamed;

import java.util.Map;

public class CookieUrlRequest extends FormPostRequest {
    public CookieUrlRequest(String str, Map<String, String> map, Map<String, String> map2) {
        initParams(str, map, map2);
    }

    public final void initParams(String str, Map<String, String> map, Map<String, String> map2) {
        MultipartBuilder multipartBuilder = new MultipartBuilder(str);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Entries from map are added first, then those of map2, into the same builder; a
                // null map is skipped.
                multipartBuilder.addField(entry.getKey(), entry.getValue());
            }
        }
        if (map2 != null) {
            for (Map.Entry<String, String> entry2 : map2.entrySet()) {
                multipartBuilder.addField(entry2.getKey(), entry2.getValue());
            }
        }
        this.body = multipartBuilder.build("UTF-8");
        setUrl(str);
        addCookieIfNeeded(str);
    }

    public final void addCookieIfNeeded(String str) {
        if (str == null) {
            return;
        }
        if (str.contains("/dsp/") || str.startsWith("https") || str.contains("comment.")) {
            addHeader("Cookie", CookieManager.getInstance().getCookie());
        }
    }

    @Override
    public String getContentType() {
        return "application/octet-stream";
    }
}
