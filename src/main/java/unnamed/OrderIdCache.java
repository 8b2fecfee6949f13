/*
 * Holds an order ID in a process-wide singleton. The ID is set from JSON text or, while it is
 * still empty, loaded lazily from the local storage namespace "recordAudio". Both paths
 * synchronize on the instance, so a parse and a lazy load do not interleave.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   : 缓存订单id
 */
public class OrderIdCache {
    public volatile String orderId;
    public OrderIdCache () {}

    public static OrderIdCache getInstance() {
        return OrderIdCache.SingletonHolder.INSTANCE;
    }

    public void parseOrderId(String data) {
        // Empty or null input leaves the current ID unchanged.
        if (TextUtils.isEmpty(data)) return;

        synchronized (this) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Malformed JSON or a missing "orderId" key throws, and the exception is ignored,
                // so the previous value stays.
                orderId = jsonObject.getString("orderId");
            } catch (JSONException e) {
            }
        }
    }

    public String getOrderId() {
        synchronized (this) {
            // Only an empty ID triggers the storage read, so a parsed ID takes precedence; if
            // storage also has nothing, the next call reads it again.
            if (TextUtils.isEmpty(orderId)) {
                orderId = ((ILocalStorageService) ServiceLookup.
                        getDefaultImpl(ILocalStorageService.class))
                        .get("recordAudio")
                        .getString("recordID", null);
            }
        }

        return orderId;
    }

    public static final class SingletonHolder {
        public static final OrderIdCache INSTANCE = new OrderIdCache();
    }
}
