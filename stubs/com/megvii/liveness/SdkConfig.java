// Stand-in for the liveness-detection SDK's SdkConfig (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class SdkConfig {
    public static boolean isDebug;
    public static boolean isLongMode;
    public static boolean isNewApi;
    public static boolean offline;
    public static boolean useLivenessController;
    public static boolean usePlaceholderKey;
    public SdkConfig() {
    }
}
