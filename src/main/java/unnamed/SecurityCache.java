package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdevia.global.AMapAppGlobal;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the security reports whose upload failed, so {@link SecurityCacheUploader} can send them
 * again later. Each entry is kept under "asr_&lt;time saved&gt;" as the JSON the retry reads.
 */
public class SecurityCache {

    private static final SecurityCache INSTANCE = new SecurityCache();

    public static SecurityCache getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AMapAppGlobal.getApplication().getSharedPreferences("security_cache", Context.MODE_PRIVATE);
    }

    public synchronized void save(OrderInfo3 model) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("body", model.merchantId);
        json.put("source", model.name);
        json.put("serviceType", model.title);
        json.put("itinerarySign", model.count);
        json.put("orderType", model.type);
        json.put("securityUrl", model.description);
        json.put("standardSource", model.message);
        json.put("scenesType", model.status);
        prefs().edit().putString("asr_" + System.currentTimeMillis(), json.toString()).apply();
    }

    /** Every kept report by its key; an empty map when there is none. */
    public synchronized Map<String, String> getCache() {
        Map<String, String> cache = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                cache.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return cache;
    }

    public synchronized void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
