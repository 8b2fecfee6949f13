// Stand-in for the liveness-detection SDK's FaceLivenessConfig (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class FaceLivenessConfig extends com.megvii.liveness.SessionConfig2 {
    public String bizToken;
    public java.lang.String configData;
    public int connectTimeoutSecs;
    public String csgfaceLib;
    public java.util.List<String> extraHosts;
    public String finauthLib;
    public java.lang.String host;
    public int mode;
    public int pollTimeoutSecs;
    public int retryLimit;
    public int timeout;
    public FaceLivenessConfig() {
    }
}
