// Stand-in for the speech SDK's CommonUtils (its native engine is not to be had here): only the members the project calls.
package com.alibaba.mit.nui;

public class CommonUtils {
    public CommonUtils() {
    }
    public static boolean copyAsset(android.content.Context a0, java.lang.String a1, java.lang.String a2) {
        return false;
    }
}
