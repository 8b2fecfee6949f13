/*
 * Bundle service contract for car hand-off: it registers and unregisters OnCarHandOffListener
 * instances, notifies hand-off events, sends payloads, takes a proxy send callback and sets or
 * queries the connection and readiness flags.
 */
package com.autonavi.minimap.bundle.share.api;

import com.autonavi.wing.IBundleService;

public interface IAMapCarHandOffApiService extends IBundleService {
    void registerCarHandOffListener(OnCarHandOffListener listener);
    void unregisterCarHandOffListener(OnCarHandOffListener listener);
    boolean notifyCarHandOffEvent(int event, int isOnHandOff);
    void sendCarHandOffData(int action, int type, String data, String access_key, String other_info, int is_old_data);
    void setCarHandoffConnected(boolean isConnected);
    boolean isCarHandoffConnected();
    boolean isExitHandOffListener();
    void setOnCarHandOffSendProxyCallback(OnCarHandOffProxyCallback onCarHandOffProxyCallback);
    void setAMapHandOffIsReady(boolean isReady);
    boolean isAMapHandOffReady();
}
