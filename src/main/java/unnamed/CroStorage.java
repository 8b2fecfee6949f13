/*
 * A size-capped key-value store over the settings store that CroManager supplies. Every read and
 * write goes through getStorage, so this class holds no data of its own. saveRiskReqData packs
 * request fields into a JSON string and stores it under a timestamped key through putLimited,
 * which drops writes once 30 entries exist. Failures are written to CroManager's debug log.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

public class CroStorage {
    public CroStorage(){

    }

    /**
     * Holds the shared instance, but the public constructor still allows more; every instance
     * reads and writes the same backing store.
     */
    public static final class SingletonHolder {

        public static final CroStorage INSTANCE = new CroStorage();

        public static CroStorage getInstance() {
            return INSTANCE;
        }
    }

    public static CroStorage getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * For example, "asrRiskData" at 1000 ms gives "asrRiskData_1000". Two calls in the same
     * millisecond produce the same key, so the second write replaces the first.
     */
    public static String withTimestamp(String key) {
        return key + "_" + System.currentTimeMillis();
    }
    public void removeKey(String key) {
            if (TextUtils.isEmpty(key)) { return; }
            getStorage().remove(key);
    }
    /**
     * The cap counts every entry in the backing store, not only entries written here. At size 29 a
     * write goes through and brings the count to 30. After that every write is silently dropped,
     * including overwrites of existing keys, until entries are removed.
     */
    public void putLimited(String key, String value) {
            if (TextUtils.isEmpty(key)) { return; }
            int size = size();
            final int MAX_LIMIT = 30;
            if (size < MAX_LIMIT) { getStorage().putStringValue(key, value); }
    }
    public int size() {
        Map<String, ?> all = getAll();
        // A null map from the store counts as an empty store.
        if (null != all) { return all.size(); }
        return 0;
    }
    /**
     * Stores isRepublishOrder under "scenesType", organize under "transfer" and trackingMode under
     * "url". Any exception from building the JSON or from storage is caught and logged, so callers
     * never see a failure.
     */
    public void saveRiskReqData(String body, String source, String serviceType, String standardSource,int itinerarySign,int domain,boolean organize,int orderType ,String trackingMode,int isRepublishOrder ) {
        try {
            JSONObject value = new JSONObject();
            value.put("body", body); // 请求体
            value.put("source", source);
            value.put("serviceType", serviceType);
            value.put("standardSource", standardSource);
            value.put("scenesType",isRepublishOrder);
            value.put("itinerarySign",itinerarySign);
            value.put("domain",domain);
            value.put("transfer",organize);
            value.put("orderType",orderType);
            value.put("url",trackingMode);
            String info = value.toString();
            log("CroStorage#saveRiskReqData:" + info);
            CroStorage.getInstance().putLimited(CroStorage.withTimestamp("asrRiskData"), info);
        } catch (Exception e) {
            log("CroStorage#saveRiskReqData exception:" + e);
        }
    }
    public final KeyValueStore getStorage(){
        return CroManager.getInstance().getCroSettings();
    }

    public final void log(String msg) {
        CroManager.getInstance().logDebug(msg);
    }
    public Map<String, ?> getAll() {
        return getStorage().getAll();
    }
}
