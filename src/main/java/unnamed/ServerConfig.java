/*
 * Process-wide configuration singleton, created lazily through the Holder class, that parseConfig
 * fills from a JSON object and that checkAllowed combines with the device id blacklist.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.android.deviceid.api.IDeviceIdService;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerConfig {

    public final Set<String> blackList = new HashSet<>();
    public boolean aliYunEnabled = true;
    public int retryCount = 3;
    public String volume;

    public static class Holder {
        public static final ServerConfig INSTANCE = new ServerConfig();

        public static ServerConfig getInstance() {
            return INSTANCE;
        }
    }

    public static ServerConfig getInstance() {
        return Holder.getInstance();
    }

    public final boolean isBlackListed(String deviceId) {
        if (blackList.isEmpty()) {
            return false;
        }
        return blackList.contains(deviceId);
    }

    public final boolean checkAllowed(AppContext environment) {
        if (aliYunEnabled) {
            // Falls back to the adiu when the diu is empty; a blacklisted id turns the flag off,
            // and it stays off until parseConfig sets it again.
            String diu = ((IDeviceIdService) ServiceLocator.getDefaultImpl(IDeviceIdService.class)).getDiu();
            if (TextUtils.isEmpty(diu)) {
                diu = ((IDeviceIdService) ServiceLocator.getDefaultImpl(IDeviceIdService.class)).getAdiu();
            }
            aliYunEnabled = !isBlackListed(diu);
        }

        return aliYunEnabled;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isAllowed(AppContext environment) {
        return checkAllowed(environment);
    }

    public void parseConfig(JSONObject config) {
        // Enabled only when "isAliYun" is the string "1"; a missing key reads as "-1" and disables
        // it.
        aliYunEnabled = "1".equals(config.optString("isAliYun", "-1"));
        retryCount = config.optInt("retryCount", 3);
        volume = config.optString("volume");
        JSONArray blackListArr = config.optJSONArray("blackList");
        // Entries add to the set and are never removed, so ids from earlier calls remain; empty
        // ids are skipped.
        if (blackListArr != null) {
            for (int i = 0; i < blackListArr.length(); i++) {
                String deviceId = blackListArr.optString(i);
                if (!TextUtils.isEmpty(deviceId)) {
                    blackList.add(deviceId);
                }
            }
        }
    }

    public String getVolume() {
        return volume;
    }

    public String getVolumeOrDefault() {
        final String volume = getVolume();
        // An empty or null volume falls back to "1.4".
        return TextUtils.isEmpty(volume) ? "1.4" : volume;
    }
}
