// Stand-in for the pedometer SDK's TriggerPointAgent (not to be had here): only the members the project calls; no step data is ever reported.
package com.alibaba.health.pedometer.core.trigger;

public class TriggerPointAgent {
    public TriggerPointAgent() {
    }
    public static java.lang.Object getInstance() {
        return null;
    }
}
