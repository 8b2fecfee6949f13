// Stand-in for the phone maker's SDK class AmapContext (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.hms;

public class AmapContext {
    public static boolean sOnNavi;
    public AmapContext() {
    }
    public static android.content.Context getContext() {
        return null;
    }
    public static java.lang.Object getSignalManager() {
        return null;
    }
    public static java.lang.Object getHandlerThreadManager() {
        return null;
    }
    public static java.lang.Object getWorkLooper() {
        return null;
    }
    public static java.lang.Object getNetworkLocator() {
        return null;
    }
}
