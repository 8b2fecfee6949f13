// Stand-in for the push SDK's AppConfig (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.proguard;

public class AppConfig {
    public AppConfig() {
    }
    public String getMessageAppkey() {
        return null;
    }
    public java.lang.Object getMessageSecret() {
        return null;
    }
}
