/*
 * Persists offline web package records as JSON strings in a local storage named
 * web_outline_sharePreference, which is looked up lazily. Records are written either as raw JSON
 * (putParams) or as an OutlineInfo converted by toJsonObject (addItem). Reads walk every stored
 * key and either rebuild OutlineInfo objects through parseHybridInfo or pull out only the h5Id and
 * version fields. Lookups and removals pass their argument through toCacheKey first, so callers
 * hand in a url rather than a stored key. A record that fails to parse is logged and skipped
 * rather than aborting the whole scan.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores one JSON record per H5 package in local storage, keyed by OfflineResourceManager.toCacheKey(url).
 */
public class HybridInfoStorage implements ParamList {
    @Override
    public JSONArray getParams() {
        JSONArray dataArray = new JSONArray();
        Map<String, ?> allItems = getStorage().getAll();

        if (allItems == null || allItems.isEmpty()) {
            return dataArray;
        }

        // Produces one {businessModuleId, localVersion} entry per stored record; for example, a
        // record with h5Id 12 and version "3.1" becomes businessModuleId 12 and localVersion
        // "3.1".
        for(Map.Entry<String, ?> entry : allItems.entrySet()) {
            String key = entry.getKey();
            try {
                // The value is read again by key as a string instead of using the entry value, and
                // empty values are skipped.
                String item = getStorage().getString(key, (String) null);
                if(TextUtils.isEmpty(item)) {
                    continue;
                }
                JSONObject obj = new JSONObject(item);
                // getInt and getString throw when a field is missing, so a record without h5Id or
                // version is logged and left out, whereas parseHybridInfo would default those
                // fields.
                int h5Id = obj.getInt("h5Id");
                String version = obj.getString("version");
                JSONObject param = new JSONObject();
                param.put("businessModuleId", h5Id);
                param.put("localVersion", version);

                dataArray.put(param);
            } catch (Exception e) {
                Logger7.logException(e);
            }
        }
        return dataArray;
    }

    @Override
    public void putParams(JSONObject URLItem) {
        // The key comes from the record's own url field, so writing a record with the same url
        // replaces the earlier one.
        String key = OfflineResourceManager.toCacheKey(URLItem.optString("url"));
        getStorage().putString(key, URLItem.toString());
    }

    @Override
    public OutlineInfo findItem(String hash) {
        try {
            // The argument is treated as a url and converted to a storage key before the lookup;
            // any exception is logged and yields null.
            hash = OfflineResourceManager.toCacheKey(hash);
            return parseHybridInfo(hash);
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return null;
    }

    /**
     * Cached storage handle, filled on the first getStorage call.
     */
    public ILocalStorage storage;


    @Override
    public void removeItem(String url) {
        String key=OfflineResourceManager.toCacheKey(url);
        // Uses the same key derivation as addItem and putParams, so only a url equal to the stored
        // one removes the record.
        getStorage().remove(key);
    }

    @Override
    public List<OutlineInfo> getItems() {
        List<OutlineInfo> items = new ArrayList<OutlineInfo>();

        Map<String, ?> allItems = getStorage().getAll();
        if (allItems == null || allItems.isEmpty()) {
            return items;
        }
        for(Map.Entry<String, ?> entry : allItems.entrySet()) {
            // Only the key is used here; parseHybridInfo reads the value itself and returns null
            // for missing or malformed JSON, and such keys are skipped.
            OutlineInfo item = parseHybridInfo(entry.getKey());
            if(item == null) {
                continue;
            }
            items.add(item);
        }
        return items;
    }

    @Override
    public void addItem(OutlineInfo item) {
        String key = OfflineResourceManager.toCacheKey(item.getUrl());
        // When toJsonObject returns null, storage is left untouched, so any older record under the
        // same key stays.
        JSONObject itemJson = item.toJsonObject();
        if(itemJson != null) {
            getStorage().putString(key, itemJson.toString());
        }
    }

    @Override
    public List<Integer> getIds() {
        List<Integer> ids = new ArrayList<Integer>();
        Map<String, ?> allItems = getStorage().getAll();
        if(allItems == null || allItems.isEmpty()) {
            return ids;
        }
        for(Map.Entry<String, ?> entry : allItems.entrySet()) {
            String key = entry.getKey();
            try {
                String item = getStorage().getString(key, (String) null);
                if(TextUtils.isEmpty(item)) {
                    continue;
                }
                JSONObject obj = new JSONObject(item);
                // A value without an integer h5Id throws here and is logged and skipped; equal ids
                // from different keys are all kept.
                int h5Id = obj.getInt("h5Id");
                ids.add(h5Id);
            } catch (Exception e) {
                Logger7.logException(e);
            }
        }
        return ids;
    }

    public final OutlineInfo parseHybridInfo(String hash) {
        try {
            String item = getStorage().getString(hash, (String) null);
            // A missing key gives null; the other fields use opt getters, so absent values become
            // empty strings or 0 instead of throwing.
            if (item == null) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(item);
            String name = jsonObject.optString("h5Name");
            int businessId = jsonObject.optInt("h5Id");
            String id = jsonObject.optString("version");
            String url = jsonObject.optString("url");
            String md5 = jsonObject.optString("checkCode");
            long downloadAt = jsonObject.optLong("createTime");
            String sourceUrl = jsonObject.optString("sourceUrl");
            int actionCode = jsonObject.optInt("actionCode");
            // The stored fields map as follows: h5Name to name, h5Id to businessId, version to id,
            // checkCode to md5, and createTime to downloadAt.
            OutlineInfo hybridInfo = new OutlineInfo(name, businessId, id, url, sourceUrl, md5, actionCode, downloadAt);
            return hybridInfo;
        } catch (JSONException e) {
            Logger7.logException(e);
        }
        return null;
    }

    public final ILocalStorage getStorage() {
        // The storage is fetched once through ServiceLocator and reused by every later call.
        if (storage == null) {
            storage = ((ILocalStorageService) ServiceLocator.getDefaultImpl(ILocalStorageService.class))
                    .get("web_outline_sharePreference");
        }
        return storage;
    }
}
