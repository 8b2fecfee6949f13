// Stand-in for the liveness-detection SDK's PrivateLivenessConfig (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class PrivateLivenessConfig {
    public com.megvii.liveness.ActionType actionType;
    public String bizToken;
    public int mode;
    public int timeoutSeconds;
    public String url;
    private final com.megvii.liveness.ActionConfig actionConfig = new com.megvii.liveness.ActionConfig();
    public PrivateLivenessConfig() {
    }
    public com.megvii.liveness.ActionConfig getActionConfig() {
        return actionConfig;
    }
}
