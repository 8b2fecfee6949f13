package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valdevia.android.multicloud.api.bean.ApiRequestConfig;
import com.valdevia.global.AMapAppGlobal;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The request configs of the server apis, by api key. The pages send the mapping as JSON,
 * {"KEY": {"domain": ..., "host": ..., "path": ...}, ...}; it is kept in the app's preferences so
 * the next start has it. An unknown key gets the app's api host with an empty path.
 */
public class ApiConfigRegistry {
    public static final String PREFS = "api_request_config";
    public static final String KEY_MAPPING = "mapping";

    public final Map<String, ApiRequestConfig> configs = new HashMap<>();
    public String mapping = "{}";
    public boolean loaded;

    public static ApiConfigRegistry getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized ApiRequestConfig getRequestConfig(String key) {
        ensureLoaded();
        ApiRequestConfig config = key == null ? null : configs.get(key);
        if (config != null) {
            return config;
        }
        return new ApiRequestConfig(defaultDomain(), "", "");
    }

    public synchronized String getMapping() {
        ensureLoaded();
        return mapping;
    }

    /** Replaces the mapping; malformed JSON leaves the current one. */
    public synchronized void updateRequestConfig(String json) {
        if (TextUtils.isEmpty(json) || !parse(json)) {
            return;
        }
        loaded = true;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_MAPPING, json).apply();
        }
    }

    public final void ensureLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            parse(prefs.getString(KEY_MAPPING, "{}"));
        }
    }

    public final boolean parse(String json) {
        try {
            JSONObject root = new JSONObject(json);
            Map<String, ApiRequestConfig> parsed = new HashMap<>();
            Iterator<String> keys = root.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject item = root.optJSONObject(key);
                if (item != null) {
                    parsed.put(key, ApiRequestConfig.fromJson(item));
                }
            }
            configs.clear();
            configs.putAll(parsed);
            mapping = json;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static SharedPreferences prefs() {
        Application application = AMapAppGlobal.getApplication();
        return application == null ? null : application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String defaultDomain() {
        AppContextProvider provider = ServiceLookup.getDefaultImpl(AppContextProvider.class);
        if (provider == null || provider.getAppContext() == null) {
            return "";
        }
        String host = provider.getAppContext().getConfig().getApiHost();
        return host == null ? "" : host;
    }

    public static class Holder {
        public static final ApiConfigRegistry INSTANCE = new ApiConfigRegistry();
    }
}
