/*
 * Contract for receiving device-state events; each kind of event is one bit, so a listener's
 * interest is an OR of these constants.
 */
package com.amap.location.sdkh.environment.device;

import org.json.JSONObject;

public interface DeviceListener {

    long STATUS_ACTION_LOCATION_MODE = 1;

    long STATUS_ACTION_AIRPLANE_MODE = STATUS_ACTION_LOCATION_MODE << 1;

    long STATUS_ACTION_NETWORK_CHANGE = STATUS_ACTION_AIRPLANE_MODE << 1;

    long STATUS_ACTION_WIFI_ENABLE = STATUS_ACTION_NETWORK_CHANGE << 1;

    long STATUS_ACTION_WIFI_CONNECTION = STATUS_ACTION_WIFI_ENABLE << 1;

    long STATUS_ACTION_SCREEN_ONOFF = STATUS_ACTION_WIFI_CONNECTION << 1;

    long STATUS_ACTION_SHUTDOWN = STATUS_ACTION_SCREEN_ONOFF << 1;

    long STATUS_ACTION_WIFI_ALWAYS_SCAN_CHANGE = STATUS_ACTION_SHUTDOWN << 1;

    /**
     * Each constant doubles the one before, so the values run 1, 2, 4 and so on up to 256; a new
     * action shifted from this one keeps the bits distinct.
     */
    long STATUS_ACTION_BLUETOOTH_ENABLE = STATUS_ACTION_WIFI_ALWAYS_SCAN_CHANGE << 1;

    /**
     * @return 关注的事件集合
     */
    long getAction();

    /**
     *
     * @param action 发生的事件
     * @param jsonObject 事件内容
     */
    void onChange(long action, JSONObject jsonObject);

}
