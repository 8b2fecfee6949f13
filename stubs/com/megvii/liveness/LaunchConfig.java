// Stand-in for the liveness-detection SDK's LaunchConfig (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class LaunchConfig {
    public int bizToken;
    public int mode;
    public java.lang.Object resourceExtra;
    public int serverUrl;
    public LaunchConfig() {
    }
    public java.lang.Object getResourceKey() {
        return null;
    }
}
