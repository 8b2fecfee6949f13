package unnamed;

import java.util.HashMap;

/**
 * 解析Url，不经 java.net.URI，直接按字符串切分（不抛受检异常）
 */
public final class UrlParserLegacy {
    /**
     * Parses the same fixed URL as UrlParser by hand: the path runs from the first '/' after the
     * scheme's "//" up to '?', and the query is split like UrlParser's.
     */
    public static UrlParser.UrlParseResult parseDefaultUrl() {
        String rawUrl = "https://api.example/v1//tts/getI18nSpeechAudioRt?preload=0&ttsLangType=2&biztype=client&client_uuid=YOUR_CLIENT_UUID&ttsModelType=1";
        int queryStart = rawUrl.indexOf('?');
        String beforeQuery = queryStart >= 0 ? rawUrl.substring(0, queryStart) : rawUrl;
        int hostStart = beforeQuery.indexOf("//");
        int pathStart = beforeQuery.indexOf('/', hostStart < 0 ? 0 : hostStart + 2);
        String path = pathStart >= 0 ? beforeQuery.substring(pathStart) : "";
        HashMap<String, String> queryMap = new HashMap<>();
        if (queryStart >= 0) {
            for (String pair : rawUrl.substring(queryStart + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    queryMap.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return new UrlParser.UrlParseResult(path, queryMap);
    }
}
