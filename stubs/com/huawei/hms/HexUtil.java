// Stand-in for the phone maker's SDK class HexUtil (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.hms;

public class HexUtil {
    public HexUtil() {
    }
    public static byte[] toBytes(java.lang.String a0) {
        return null;
    }
}
