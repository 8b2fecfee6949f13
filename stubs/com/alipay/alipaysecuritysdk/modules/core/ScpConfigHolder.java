// Stand-in for the device-security SDK's ScpConfigHolder (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class ScpConfigHolder {
    /** The framework's switches: none received, so the framework stays off. */
    public com.alipay.alipaysecuritysdk.modules.core.ScpConfigHolder.ScpConfig config = new ScpConfig();
    public static com.alipay.alipaysecuritysdk.modules.core.ScpConfigHolder instance;
    public ScpConfigHolder() {
    }
    public void reportStartResults() {
    }
    public static class ScpConfig {
        public boolean enabled;
        public java.util.Map<String, java.util.Map<String, Integer>> switches;
        public double timestamp;
        public ScpConfig() {
        }
    }
}
