package com.amap.location.support.signal.status;

import org.json.JSONObject;

/**
 * Hears the phone state changes whose bits are set in getAction.
 */
public interface PhoneStatListener {
    long getAction();

    void onChange(long action, JSONObject detail);
}
