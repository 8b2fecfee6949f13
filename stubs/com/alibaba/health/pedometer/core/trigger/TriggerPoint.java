// Stand-in for the pedometer SDK's TriggerPoint (not to be had here): only the members the project calls.
package com.alibaba.health.pedometer.core.trigger;

public class TriggerPoint {
    public TriggerPoint() {
    }
    public void notifyEventChanged() {
    }
}
