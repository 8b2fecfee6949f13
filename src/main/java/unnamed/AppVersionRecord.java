/*
 * Holds six string fields that describe an installed app build, and converts them to and from a
 * flat JSON object. toString writes the same keys that fromJson reads, so a record can be stored
 * as text and rebuilt. equals and hashCode both cover all six fields and handle nulls.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppVersionRecord {
    public String versionName;
    public String channel;
    public String buildNumber;
    public String firstInstallTime;
    public String lastUpdateTime;

    public String cpuType;
    /**
     * Returns null for null or empty input. Malformed JSON fails in the JSONObject constructor
     * before any field is set, so the exception is logged and a record with every field null is
     * returned.
     */
    public static AppVersionRecord fromJson(String ids) {
        if (TextUtils.isEmpty(ids)) return null;

        AppVersionRecord appInfo = new AppVersionRecord();
        JSONObject jo;
        try {
            jo = new JSONObject(ids);

            // optString gives an empty string, not null, for a missing key, so every field of a
            // successfully parsed record is non-null. These keys, including "chanel" and
            // "firstInstalTime", must stay identical to the ones toString writes, or stored
            // records no longer parse back to the same values.
            appInfo.versionName = jo.optString("versionName");
            appInfo.channel = jo.optString("chanel");
            appInfo.buildNumber = jo.optString("buildNumber");
            appInfo.firstInstallTime = jo.optString("firstInstalTime");
            appInfo.lastUpdateTime = jo.optString("lastUpdateTime");
            appInfo.cpuType = jo.optString("cpuType");
        } catch (JSONException e) {
            Logger7.logException(e);
        }

        return appInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || AppVersionRecord.class != obj.getClass()) return false;

        AppVersionRecord appInfo = (AppVersionRecord) obj;
        // Each pair of checks compares one field null-safely. Two nulls count as equal, but null
        // and an empty string do not, so a hand-built record holding nulls differs from one parsed
        // out of JSON.
        if (this.versionName != null && !this.versionName.equals(appInfo.versionName)) return false;
        if (this.versionName == null && appInfo.versionName != null) return false;

        if (this.channel != null && !this.channel.equals(appInfo.channel)) return false;
        if (this.channel == null && appInfo.channel != null) return false;

        if (this.cpuType != null && !this.cpuType.equals(appInfo.cpuType)) return false;
        if (this.cpuType == null && appInfo.cpuType != null) return false;

        if (this.buildNumber != null && !this.buildNumber.equals(appInfo.buildNumber)) return false;
        if (this.buildNumber == null && appInfo.buildNumber != null) return false;

        if (this.firstInstallTime != null && !this.firstInstallTime.equals(appInfo.firstInstallTime))
            return false;
        if (this.firstInstallTime == null && appInfo.firstInstallTime != null) return false;

        if (this.lastUpdateTime != null && !this.lastUpdateTime.equals(appInfo.lastUpdateTime))
            return false;

        if (this.lastUpdateTime == null && appInfo.lastUpdateTime != null) return false;

        return true;
    }


    @Override
    public int hashCode() {
        // Combines the same six fields as equals with the usual multiply-by-31 scheme, counting
        // null as 0, so equal records get equal hashes. The field order here changes only the hash
        // value, not that agreement.
        int result = (versionName != null) ? versionName.hashCode() : 0;
        result = 31 * result + ((channel != null) ? channel.hashCode() : 0);
        result = 31 * result + ((buildNumber != null) ? buildNumber.hashCode() : 0);
        result = 31 * result + ((firstInstallTime != null) ? firstInstallTime.hashCode() : 0);
        result = 31 * result + ((lastUpdateTime != null) ? lastUpdateTime.hashCode() : 0);
        result = 31 * result + ((cpuType != null) ? cpuType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        JSONObject jo = new JSONObject();
        try {
            // JSONObject.put with a null value leaves the key out, so a null field is omitted here
            // and fromJson later reads it back as an empty string.
            jo.put("versionName", this.versionName);
            jo.put("chanel", this.channel);
            jo.put("buildNumber", this.buildNumber);
            jo.put("firstInstalTime", this.firstInstallTime);
            jo.put("lastUpdateTime", this.lastUpdateTime);
            jo.put("cpuType", this.cpuType);
        } catch (JSONException e) {
            Logger7.logException(e);
        }

        return jo.toString();
    }
}
