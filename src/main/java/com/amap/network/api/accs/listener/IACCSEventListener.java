package com.amap.network.api.accs.listener;

import androidx.annotation.NonNull;

import com.amap.network.api.accs.model.ACCSConnectInfo;
import com.amap.network.api.accs.model.ACCSResponse;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * Names are kept so native or reflective callers can still reach these callbacks after shrinking.
 */
@Keep
@KeepClassMembers
public interface IACCSEventListener {
    /**
     * Acquire downstream information callbacks
     *
     * @param response ACCS response
     */
    void onData(@NonNull ACCSResponse response);

    /**
     * Send uplink information callbacks
     *
     * @param response ACCS response
     */
    void onSendData(@NonNull ACCSResponse response);

    /**
     * ACCS Link-established callbacks
     *
     * @param host Connection information
     */
    void onConnected(@NonNull ACCSConnectInfo host);

    /**
     * ACCS disconnect callbacks
     *
     * @param host Connection information
     */
    void onDisconnected(@NonNull ACCSConnectInfo host);
}
