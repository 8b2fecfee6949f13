package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One H5 offline package as the update server and the local store describe it. toJsonObject
 * writes the same keys that HybridInfoStorage.parseHybridInfo reads back.
 */
public class OutlineInfo {

    private final String name;

    private final int id;

    private final String version;

    private final String url;

    private final String sourceUrl;

    private final String md5;

    /**
     * 0 removes the package, 1 and 2 install or update it.
     */
    private final int actionCode;

    private final long createTime;

    public OutlineInfo(String name, int id, String version, String url, String sourceUrl, String md5,
                       int actionCode, long createTime) {
        this.name = name;
        this.id = id;
        this.version = version;
        this.url = url;
        this.sourceUrl = sourceUrl;
        this.md5 = md5;
        this.actionCode = actionCode;
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The package archive is fetched from its source url.
     */
    public String getDownloadUrl() {
        return sourceUrl;
    }

    public String getMd5() {
        return md5;
    }

    public int getActionCode() {
        return actionCode;
    }

    public int getStatus() {
        return actionCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Null when the values can't be written.
     */
    public JSONObject toJsonObject() {
        try {
            JSONObject json = new JSONObject();
            json.put("h5Name", name);
            json.put("h5Id", id);
            json.put("version", version);
            json.put("url", url);
            json.put("checkCode", md5);
            json.put("createTime", createTime);
            json.put("sourceUrl", sourceUrl);
            json.put("actionCode", actionCode);
            return json;
        } catch (JSONException e) {
            Logger7.logException(e);
            return null;
        }
    }

    @Override
    public String toString() {
        JSONObject json = toJsonObject();
        return json != null ? json.toString() : name;
    }
}
