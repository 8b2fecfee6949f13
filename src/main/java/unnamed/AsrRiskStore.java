/*
 * Turns an order's fields into a JSON risk record and stores it under a timestamped key in the
 * key-value storage that SecurityManager supplies on every call. Logging also goes through
 * SecurityManager. The number of writes is capped by counting every entry the storage returns, so
 * entries under any key count toward the limit. The nested holder creates the single instance when
 * getInstance first touches it.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

public class AsrRiskStore {

    public static final class InstanceHolder {
        public static final AsrRiskStore instance = new AsrRiskStore();

        public static AsrRiskStore getInstance() {
            return instance;
        }
    }

    public static AsrRiskStore getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * A key of "asrRiskData" at 1000 ms becomes "asrRiskData_1000". Two calls in the same
     * millisecond give the same key, so the later write replaces the earlier one.
     */
    public static String appendTimestamp(String key) {
        return key + "_" + System.currentTimeMillis();
    }

    public Map<String, ?> getAll() {
        return this.getStorage().getAll();
    }

    public final KeyValueStore getStorage() {
        return SecurityManager.getInstance().getStorage();
    }

    public final void log(String msg) {
        SecurityManager.getInstance().log(msg);
    }

    // Stores the value only while fewer than 30 entries are held
    public void put(String key,String value) {
        // TextUtils treats both null and "" as empty, so such keys are ignored without logging.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // With 29 entries the write goes through; with 30 it is dropped silently, even if it would
        // overwrite an existing key.
        if (this.size() < 30) {
            this.getStorage().putStringValue(key, value);
        }
    }

    public void remove3(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        this.getStorage().remove(key);
    }

    public int size() {
        final Map<String, ?> asrRiskDataMap = this.getAll();
        // A null map from the storage counts as zero entries.
        if (asrRiskDataMap != null) {
            return asrRiskDataMap.size();
        }
        return 0;
    }

    public void saveRiskRequestData(OrderInfo3 orderInfo) {
        JSONObject jsonObject = null;
        // The catch covers a null orderInfo and any failure from building the JSON. In that case
        // the error is logged and nothing is stored.
        try {
            jsonObject = new JSONObject();
            jsonObject.put("body", orderInfo.merchantId);
            jsonObject.put("transfer", true);
            jsonObject.put("source", orderInfo.name);
            jsonObject.put("serviceType", orderInfo.title);
            jsonObject.put("itinerarySign", orderInfo.count);
            jsonObject.put("nonsupportType", 0);
            jsonObject.put("orderId", orderInfo.code);
            jsonObject.put("ts", orderInfo.timestamp);
            jsonObject.put("orderType", orderInfo.type);
            jsonObject.put("securityUrl", orderInfo.description);
            jsonObject.put("standardSource", orderInfo.message);
            jsonObject.put("scenesType", orderInfo.status);
            final String riskData = jsonObject.toString();
            log("SecurityStorage#saveRiskReqData:" + riskData);
            // Each record gets its own timestamped key, so records pile up until the size cap is
            // reached.
            put(appendTimestamp("asrRiskData"),riskData);
        } catch (Exception e) {
            log("SecurityStorage#saveRiskReqData exception:" + e);
        }
    }

}
