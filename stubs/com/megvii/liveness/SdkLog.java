// Stand-in for the liveness-detection SDK's SdkLog (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class SdkLog {
    public SdkLog() {
    }
    public static void debug(java.lang.String a0, java.lang.String a1) {
    }
}
