// Stand-in for the pedometer SDK's TriggerPointAgent (not to be had here): only the members the project calls.
package com.alibaba.health.pedometer.core.trigger;

import java.util.ArrayList;
import java.util.List;

/** Holds the points at which the host asks the SDK to read steps. */
public class TriggerPointAgent {
    private static final TriggerPointAgent INSTANCE = new TriggerPointAgent();
    private final List<TriggerPoint> points = new ArrayList<>();

    public TriggerPointAgent() {
    }
    public static TriggerPointAgent getInstance() {
        return INSTANCE;
    }
    public synchronized void addTriggerPoint(TriggerPoint point) {
        if (point != null && !points.contains(point)) {
            points.add(point);
        }
    }
}
