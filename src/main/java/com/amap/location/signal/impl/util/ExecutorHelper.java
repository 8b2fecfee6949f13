package com.amap.location.signal.impl.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background thread the signal layer hands slow system calls to.
 */
public class ExecutorHelper {

    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "signal-exec");
        thread.setDaemon(true);
        return thread;
    });

    public static ExecutorService getExecutor() {
        return sExecutor;
    }
}
