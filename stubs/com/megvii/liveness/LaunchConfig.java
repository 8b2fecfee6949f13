// Stand-in for the liveness-detection SDK's LaunchConfig (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class LaunchConfig {
    public String bizToken;
    public int mode;
    public String resourceExtra;
    public String resourceKey;
    public String serverUrl;
    public LaunchConfig() {
    }
    public String getResourceKey() {
        return resourceKey;
    }
}
