package com.autonavi.jni.ae.pos;

import java.io.Serializable;

/**
 * Serializable trace that wraps an array of history points.
 */
public class LocHistoryTrace implements Serializable {
    public LocHistoryPoint[] historyPosBuffer;

    /**
     * Leaves historyPosBuffer null until it is assigned.
     */
    public LocHistoryTrace() {
    }

    public LocHistoryTrace(LocHistoryPoint[] historyPosBuffer) {
        this.historyPosBuffer = historyPosBuffer;
    }
}
