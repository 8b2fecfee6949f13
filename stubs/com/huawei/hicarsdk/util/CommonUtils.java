// Stand-in for the phone maker's SDK class CommonUtils (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.hicarsdk.util;

public class CommonUtils {
    public CommonUtils() {
    }
    public static int getRunningStatus(android.content.Context a0) {
        return 0;
    }
}
