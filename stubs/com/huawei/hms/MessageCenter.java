// Stand-in for the phone maker's SDK class MessageCenter (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.hms;

public class MessageCenter {
    public MessageCenter() {
    }
    public static void addStatListener(java.lang.Object a0) {
    }
    public static void removeStatListener(java.lang.Object a0) {
    }
}
