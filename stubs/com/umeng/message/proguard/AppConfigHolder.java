// Stand-in for the push SDK's AppConfigHolder (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.proguard;

public class AppConfigHolder {
    /** The push SDK's settings: none are set here. */
    public static com.umeng.message.proguard.AppConfig config = new com.umeng.message.proguard.AppConfig();
    public AppConfigHolder() {
    }
}
