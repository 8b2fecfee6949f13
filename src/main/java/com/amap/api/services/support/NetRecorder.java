package com.amap.api.services.support;

import unnamed.LogRecorder;

/**
 * Holds the process-wide recorder that network and SLog entries go through.
 */
public final class NetRecorder {
    public static final class Holder {
        public static final LogRecorder recorder = new NetLogRecorder();
    }
}
