/*
 * Process-wide mutable settings in static fields, defaulting to a 2000 ms timeout and enabled.
 */
package unnamed;

public class FacePermissionConfig {
    public static long timeoutMillis = 2000;
    public static String processName = "";
    public static boolean isDebug = false;
    public static boolean isEnabled = true;
    public static boolean isTest = false;
    public static String appKey;
    public static boolean isOverseas = false;
}
