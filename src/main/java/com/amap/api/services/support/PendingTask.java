package com.amap.api.services.support;

/**
 * A task held back until DelayedTaskRunnable hands it to the executor.
 */
public interface PendingTask extends Runnable {
}
