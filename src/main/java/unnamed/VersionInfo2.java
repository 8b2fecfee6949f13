/*
 * Holds the version name, version code and app id as non-final static strings.
 */
package unnamed;

public class VersionInfo2 {
    public static String versionName = "7.10.7.0004";
    public static String versionCode = "070107";
    public static String appId = "7170";
}
