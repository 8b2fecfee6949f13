// Stand-in for the device-security SDK's TrustedTerminalUtils (its native engine is not to be had here): only the members the project calls.
package com.alipay.blueshield;

public class TrustedTerminalUtils {
    public TrustedTerminalUtils() {
    }
    public static boolean shouldSample(int a0) {
        return false;
    }
}
