/*
 * Parses one fixed URL into its path and a map of query parameters. Uri.getPath keeps the doubled
 * slash, giving "/v1//tts/getI18nSpeechAudioRt". Each name maps to the first value
 * getQueryParameter finds for it, and the map's order follows HashMap rather than the URL.
 */
package unnamed;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class UrlParser2 {
	public static UrlParseResult parse() {
		String url =
				"https://api.testing.example/v1//tts/"
						+ "getI18nSpeechAudioRt?preload=0&"
						+ "ttsLangType=2&biztype=client&"
						+ "client_uuid=00000000-0000-0000-0000-000000000000&ttsModelType=1";
		Uri uri = Uri.parse(url);
		String path = uri.getPath();
		HashMap<String, String> params = new HashMap<>();
		for (String key : uri.getQueryParameterNames()) {
			params.put(key, uri.getQueryParameter(key));
		}
		return new UrlParseResult(path, params);
	}

	public static final class UrlParseResult {
		public final String path;
		public final Map<String, String> params;

		/**
		 * The raw HashMap is stored as given, so later changes to it show through params.
		 */
		public UrlParseResult(String path, HashMap params) {
			this.path = path;
			this.params = params;
		}

		@Override
		public final String toString() {
			return "UrlParseResult{path='" + path + "', params=" + params + "}";
		}
	}
}
