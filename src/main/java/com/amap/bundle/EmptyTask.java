/*
 * Runnable whose run does nothing; MapBaseVAPP queues one on its async start.
 */
package com.amap.bundle;

public final class EmptyTask implements Runnable {
    @Override
    public final void run() {
    }
}
