package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * One installed page bundle: its file, its type, the patch applied over its base, and when it
 * was last checked for updates (checkInterval in seconds; -1 means never checked again). The
 * installed set is kept as a JSON array by serialize / deserialize.
 */
public class BundleEntry {
    public String name;
    public String fileName;
    public String bundleType;
    /** The platforms the bundle is meant for; empty for all. */
    public String platform = "";
    public long checkInterval = -1L;
    public long lastCheck;
    /** The file of the base version, and of the patch applied over it (empty when none). */
    public String baseVersion = "";
    public String currentVersion = "";
    public String patchMd5 = "";
    public String baseDir;

    public BundleEntry(String name, String fileName, String bundleType) {
        this.name = name;
        this.fileName = fileName == null ? "" : fileName;
        this.bundleType = bundleType;
        this.baseVersion = this.fileName;
        this.currentVersion = this.fileName;
    }

    /** A patch (file name and its md5) now applies over the base. */
    public void setPatch(String patchName, String md5) {
        this.currentVersion = patchName == null ? "" : patchName;
        this.patchMd5 = md5 == null ? "" : md5;
    }

    /** A patch file without an md5 to check. */
    public void setPatch(String patchName, int unused) {
        setPatch(patchName, "");
    }

    public void setBaseDir(String baseDir) {
        this.baseDir = baseDir;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getBaseVersion() {
        return baseVersion;
    }

    /** Never checked for updates again. */
    public boolean isDisabled() {
        return checkInterval < 0;
    }


    /** Deletes this bundle's patch from the diff directory and goes back to the base. */
    public void cleanDiffDir(String diffDir) {
        if (!TextUtils.isEmpty(currentVersion) && !currentVersion.equals(baseVersion)) {
            RecursiveFileDeleter.deleteFile(new File(diffDir, currentVersion));
        }
        resetState();
    }

    /** Back to the base version, to be checked again. */
    public void resetState() {
        currentVersion = baseVersion;
        patchMd5 = "";
        lastCheck = 0L;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("fileName", fileName);
        json.put("bundleType", bundleType == null ? "" : bundleType);
        json.put("checkInterval", checkInterval);
        json.put("lastCheck", lastCheck);
        json.put("baseVersion", baseVersion);
        json.put("currentVersion", currentVersion);
        json.put("patchMd5", patchMd5);
        json.put("platform", platform);
        return json;
    }

    public static BundleEntry fromJson(JSONObject json) {
        BundleEntry entry = new BundleEntry(json.optString("name"), json.optString("fileName"), json.optString("bundleType"));
        entry.checkInterval = json.optLong("checkInterval", -1L);
        entry.lastCheck = json.optLong("lastCheck");
        entry.baseVersion = json.optString("baseVersion", entry.fileName);
        entry.currentVersion = json.optString("currentVersion", entry.baseVersion);
        entry.patchMd5 = json.optString("patchMd5");
        entry.platform = json.optString("platform");
        return entry;
    }

    /** The entries of the names, in their order, as a JSON array. */
    public static String serialize(List<String> names, Map<String, BundleEntry> entries) {
        JSONArray array = new JSONArray();
        for (String bundleName : names) {
            BundleEntry entry = entries.get(bundleName);
            if (entry == null) {
                continue;
            }
            try {
                array.put(entry.toJson());
            } catch (JSONException e) {
                Logger7.logException(e);
            }
        }
        return array.toString();
    }

    /** Reads what serialize wrote into entries, by name; bad text adds nothing. */
    public static void deserialize(String text, Map<String, BundleEntry> entries) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    BundleEntry entry = fromJson(json);
                    entries.put(entry.name, entry);
                }
            }
        } catch (JSONException e) {
            Logger7.logException(e);
        }
    }
}
