// Stand-in for the liveness-detection SDK's SessionConfig (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class SessionConfig {
    public java.lang.String apiUrl;
    public java.lang.String appId;
    public String data;
    public boolean debugEnabled;
    public java.lang.Object encryptKey;
    public java.lang.CharSequence fileKey;
    public java.lang.String host;
    public boolean isFullScreen;
    public java.lang.String licenseKey;
    public int lightTime;
    public java.lang.Object livenessType;
    public int mode;
    public String name;
    public java.lang.Object sdkVersion;
    public java.lang.String sessionId;
    public boolean soundEnabled;
    public long timeout;
    public int timeoutSeconds;
    public String userId;
    public SessionConfig() {
    }
}
