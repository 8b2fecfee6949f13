package unnamed;

import com.amap.bundle.mdc.api.MDCCallback;

/**
 * The device data center (MDC): business modules subscribe to, fetch and sync device data by
 * key; answers come through the callback.
 */
public interface MDCCenter {
    int init(String config, MDCCallback callback);

    void destroy(String key);

    int addDeviceDataObserver(String key, MDCCallback callback);

    void removeDeviceDataObserver(String key);

    int fetchDeviceData(String key, MDCCallback callback);

    int refreshDeviceData(String key);

    int syncDeviceData(String key, String data, MDCCallback callback);

    int sendBizEvent(String event, MDCCallback callback);
}
