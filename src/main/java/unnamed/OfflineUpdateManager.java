package unnamed;

import android.text.TextUtils;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs an update of the H5 offline packages for a page: the page's rule (a JSON object) is sent
 * with the version check, and the page gets back whether it ran, whether packages changed and
 * the packages that the server named.
 */
public class OfflineUpdateManager {

    public void startUpdate(String rule, final JsFunctionCallback callback) {
        Map<String, Object> extraParams = new HashMap<>();
        if (!TextUtils.isEmpty(rule)) {
            try {
                JSONObject json = new JSONObject(rule);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    extraParams.put(key, json.opt(key));
                }
            } catch (Exception e) {
                Logger7.logException(e);
            }
        }
        H5OfflineUpdater updater = new H5OfflineUpdater((updated, success, packages) -> {
            if (callback != null) {
                callback.callback(toJson(updated, success, packages));
            }
        });
        updater.requestUpdate(extraParams);
    }

    private static String toJson(boolean updated, boolean success, List<OutlineInfo> packages) {
        JSONObject result = new JSONObject();
        try {
            result.put("success", success);
            result.put("updated", updated);
            JSONArray names = new JSONArray();
            if (packages != null) {
                for (OutlineInfo info : packages) {
                    names.put(info.getName());
                }
            }
            result.put("packages", names);
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return result.toString();
    }
}
