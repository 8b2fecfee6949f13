/*
 * Keeps navigation route records in a key-value store obtained lazily from a looked-up storage
 * service, and purges them. cleanExpiredRoutes walks every stored entry. Records older than seven
 * days are removed at once, while newer ones are reported and removed only when the report answers
 * 200. Removal reads the record's orderId and orderState and deletes the key built from them, so a
 * record lacking either field stays stored. A second lazily created store holds property data.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteStorage {

    public ILocalStorage naviRoutePathStorage;
    public ILocalStorage propertyDataStorage;

    public static RouteStorage getInstance() {
        return RouteStorage.InstanceHolder.getInstance();
    }

    public RouteStorage() {
    }

    /**
     * INSTANCE is built when the holder class is first used, which the JVM does once, so one
     * RouteStorage is shared.
     */
    public static final class InstanceHolder {
        public final static RouteStorage INSTANCE = new RouteStorage();

        public static RouteStorage getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Synchronized so that concurrent first calls create the store only once; later calls return
     * the cached store.
     */
    public synchronized ILocalStorage getRoutePathStorage() {
        if (naviRoutePathStorage == null) {
            naviRoutePathStorage = ((ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class))
                    .get(SharePreferenceName.naviRoutePaths.toString());
        }
        return naviRoutePathStorage;
    }

    /**
     * 删除7天前的路径
     */
    public void cleanExpiredRoutes() {
        Map<String, ?> map = getAllRoutes();
        if (map == null || map.isEmpty()) {
            return;
        }


        for (String key : map.keySet()) {
            // Each value is parsed as JSON; a parse failure is logged, and the loop moves on to
            // the next key.
            String value = (String) map.get(key);
            try {
                JSONObject jsonObject = new JSONObject(value);

                if (jsonObject.has("navigationTime")) {
                    long time = jsonObject.optLong("navigationTime", 0);
                    // The threshold is 604,800,000 ms, which fits in an int; a non-numeric time
                    // reads as 0 and so always counts as expired.
                    if ((System.currentTimeMillis() - time) > 7 * 24 * 60 * 60 * 1000) {
                        //删除七天前的所有路径
                        saveOrderState(jsonObject.toString());
                    } else {
                        //未过期的路径上报，上报成功后删除
                        EventReporter.report("open_sdk_route", "navipath", jsonObject, new IReportCallback() {
                            @Override
                            public void onResult(int result, String code, String message) {
                                // Runs when the report completes; the captured jsonObject lets the
                                // callback remove this same record.
                                onNavigationResult(jsonObject, result, code, message);
                            }
                        });
                    }


                }
            } catch (JSONException e) {
                Logger7.logException(e);
            }
        }
    }

    private void onNavigationResult(JSONObject jsonObject, int result, String code, String message) {
        // Only a 200 result removes the record; any other result leaves it for a later pass.
        if (result == 200) {
            saveOrderState(jsonObject.toString());
        }
    }

    /**
     * 所有路径
     */
    public Map<String, ?> getAllRoutes() {
        return getRoutePathStorage().getAll();
    }

    public synchronized ILocalStorage getPropertyStorage() {
        if (propertyDataStorage == null) {
            propertyDataStorage = ((ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class))
                    .get(SharePreferenceName.save_property_data.toString());
        }
        return propertyDataStorage;
    }

    public void removeRoute(String orderIdAndState) {
        getRoutePathStorage().remove(orderIdAndState);
    }

    /**
     * 根据orderId和orderState在持久化存储中删除该记录
     */
    public void saveOrderState(String response) {
        if (TextUtils.isEmpty(response)) return;
        try {
            JSONObject routeInfo = new JSONObject(response);
            String orderId = "";
            String orderState = "";

            if (routeInfo.has("orderId")) {
                orderId = routeInfo.optString("orderId", "");
            }
            if (routeInfo.has("orderState")) {
                orderState = routeInfo.optString("orderState", "");
            }

            if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(orderState)) {
                // Keys have the form orderId##orderState, e.g. orderId 42 and state 3 give the key
                // 42##3.
                removeRoute(orderId + "##" + orderState);
            }

        } catch (JSONException e) {
            Logger7.logException(e);
        }
    }
}
