/*
 * Holds one timing session's state: its name, required segment count, start and finish flags, and
 * point names mapped to times in insertion order.
 */
package com.cynetia.log;

import java.util.LinkedHashMap;

public final class PerfSession {
    public final int segmentCount;
    public final String name;
    public boolean finished = false;
    public final LinkedHashMap<String, Long> timestamps = new LinkedHashMap<>(5);
    public boolean started = false;

    public PerfSession(String name, int segmentCount) {
        this.name = name;
        this.segmentCount = segmentCount;
    }
}
