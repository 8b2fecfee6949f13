package com.autonavi.map.fragmentcontainer.page.mappage;

import java.util.HashSet;
import java.util.Set;

/**
 * Records which map callbacks a page's presenter has already had dispatched to it in the
 * current round, so a callback reaching it through two paths is handled once.
 */
public class MapMethodDispatchRecord {
    private final Set<String> dispatched = new HashSet<>();

    /** Marks the method as dispatched; false if it already was. */
    public synchronized boolean markDispatched(String method) {
        return dispatched.add(method);
    }

    public synchronized boolean isDispatched(String method) {
        return dispatched.contains(method);
    }

    public synchronized void reset() {
        dispatched.clear();
    }
}
