/*
 * Splits one fixed URL into its path and a map of query parameters using java.net.URI.
 */
package unnamed;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * 解析Url，使用 java.net.URI 进行解析
 *
 */
public final class UrlParser {
    public static UrlParseResult parseDefaultUrl() throws URISyntaxException {
        String rawUrl = "https://api.example/v1//tts/getI18nSpeechAudioRt?preload=0&ttsLangType=2&biztype=client&client_uuid=YOUR_CLIENT_UUID&ttsModelType=1";
        URI uri = new URI(rawUrl);
        // getPath keeps the double slash, since URI does not normalize unless asked.
        String path = uri.getPath();
        HashMap<String, String> queryMap = new HashMap<>();
        // getQuery returns decoded text, so an encoded '&' or '=' inside a value is split like a
        // real one.
        String query = uri.getQuery();
        if (query != null && !query.isEmpty()) {
            String[] split = query.split("&");
            for (String s : split) {
                int indexOf = s.indexOf("=");
                // Pairs split at the first '='. Pieces without '=' or starting with it are
                // skipped, and a repeated key keeps its last value; for example, preload=0 maps
                // preload to "0".
                if (indexOf > 0) {
                    String key = s.substring(0, indexOf);
                    String value = s.substring(indexOf + 1);
                    queryMap.put(key, value);
                }
            }
        }
        return new UrlParseResult(path, queryMap);
    }

    public final static class UrlParseResult {
        public final String path;

        public final Map<String, String> params;

        public UrlParseResult(String path, HashMap<String, String> params) {
            this.path = path;
            // The map is stored as given, not copied.
            this.params = params;

        }

        @Override
        public final String toString() {
            return "UrlParseResult{" +
                    "path='" + path + '\'' +
                    ", params=" + params +
                    '}';
        }
    }
}
