// Stand-in for the liveness-detection SDK's ConfigParams (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ConfigParams {
    public String bizToken;
    public java.lang.Object extraConfig;
    public String resourceKey;
    public ConfigParams() {
    }
}
