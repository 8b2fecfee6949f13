/*
 * Declares read-only accessors through which callers obtain the app's identity, its version data
 * and device identifiers, plus whether a test environment is active.
 */
package unnamed;

public interface AppInfoProvider {

     String getUserAgent();

     String getAndroidId();

     boolean isTestEnvironment();

     String getChannelId();

     String getDeviceId();

     String getVersion();

     String getBuildNumber();

     String getSdkVersion();

     String getAppName();

     String getAppKey();

}
