package unnamed;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide store of the installed H5 offline packages, kept in local storage through
 * HybridInfoStorage. Packages are keyed by their url.
 */
public final class OutlineDataStore {

    private static final OutlineDataStore INSTANCE = new OutlineDataStore();

    private final ParamList storage = new HybridInfoStorage();

    private OutlineDataStore() {
    }

    public static OutlineDataStore getInstance() {
        return INSTANCE;
    }

    public List<OutlineInfo> getAll() {
        return storage.getItems();
    }

    /**
     * The version list sent with an update check: businessModuleId and localVersion per package.
     */
    public JSONArray getParams() {
        return storage.getParams();
    }

    public OutlineInfo findByUrl(String url) {
        return storage.findItem(url);
    }

    public OutlineInfo findByName(String name) {
        for (OutlineInfo info : getAll()) {
            if (info != null && TextUtils.equals(info.getName(), name)) {
                return info;
            }
        }
        return null;
    }

    public OutlineInfo getPackage(String name) {
        return findByName(name);
    }

    /**
     * Stores a package record as read from data.json; its "url" is the key.
     */
    public void addOutline(JSONObject json) {
        storage.putParams(json);
    }

    public void addPackage(OutlineInfo info) {
        storage.addItem(info);
    }

    public void removeByUrl(String url) {
        storage.removeItem(url);
    }

    public void removePackage(String url) {
        storage.removeItem(url);
    }
}
