package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Objects;

/**
 * The app's version record as it is kept in local storage: a JSON object with the version, the
 * device id, the channel, the record's schema and the package's install and update times.
 */
public class VersionInfo {
    public String appVersion;
    public String deviceId;
    public String channel;
    public String schemaVersion;
    public String firstInstallTime;
    public String lastUpdateTime;

    /** The record stored as JSON; null for an empty or unreadable string. */
    public static VersionInfo fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            VersionInfo info = new VersionInfo();
            info.appVersion = object.optString("appVersion", null);
            info.deviceId = object.optString("deviceId", null);
            info.channel = object.optString("channel", null);
            info.schemaVersion = object.optString("schemaVersion", null);
            info.firstInstallTime = object.optString("firstInstallTime", null);
            info.lastUpdateTime = object.optString("lastUpdateTime", null);
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VersionInfo)) {
            return false;
        }
        VersionInfo other = (VersionInfo) o;
        return Objects.equals(appVersion, other.appVersion)
                && Objects.equals(deviceId, other.deviceId)
                && Objects.equals(channel, other.channel)
                && Objects.equals(schemaVersion, other.schemaVersion)
                && Objects.equals(firstInstallTime, other.firstInstallTime)
                && Objects.equals(lastUpdateTime, other.lastUpdateTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(appVersion, deviceId, channel, schemaVersion, firstInstallTime, lastUpdateTime);
    }

    /** The record as JSON; unset fields are left out. */
    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("appVersion", appVersion);
            object.putOpt("deviceId", deviceId);
            object.putOpt("channel", channel);
            object.putOpt("schemaVersion", schemaVersion);
            object.putOpt("firstInstallTime", firstInstallTime);
            object.putOpt("lastUpdateTime", lastUpdateTime);
        } catch (Exception e) {
            // putOpt only fails on a non-finite number; there is none here.
        }
        return object.toString();
    }
}
