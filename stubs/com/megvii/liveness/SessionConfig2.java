// Stand-in for the liveness-detection SDK's SessionConfig2 (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class SessionConfig2 extends com.megvii.liveness.PrivateLivenessConfig {
    public String bizToken;
    public java.lang.Object dynamicParams;
    public java.lang.CharSequence modelPath;
    public java.lang.Object sdkVersion;
    public int suggestVolume;
    public int verticalDetection;
    public SessionConfig2() {
    }
}
