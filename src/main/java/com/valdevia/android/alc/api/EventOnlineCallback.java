package com.valdevia.android.alc.api;

/**
 * <p>ALC ALARM 上报上线回调</p>
 * @see com.valdevia.android.alc.api.IAlcService
 */
public interface EventOnlineCallback {
    /**
     * Result callback for online event and alarm reports; code, events and info come from the
     * service.
     */
    void callback(int code, String events, String info);
}
