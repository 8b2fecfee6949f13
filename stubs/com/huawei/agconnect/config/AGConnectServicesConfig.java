// Stand-in for the phone maker's SDK class AGConnectServicesConfig (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.agconnect.config;

public class AGConnectServicesConfig {
    private static final com.huawei.agconnect.config.AGConnectServicesConfig INSTANCE = new com.huawei.agconnect.config.AGConnectServicesConfig();
    public AGConnectServicesConfig() {
    }
    public static com.huawei.agconnect.config.AGConnectServicesConfig fromContext(android.content.Context a0) {
        return INSTANCE;
    }
    /** The config is read by no service here, so an overlay changes nothing. */
    public void overlayWith(com.huawei.agconnect.config.LazyInputStream a0) {
    }
}
