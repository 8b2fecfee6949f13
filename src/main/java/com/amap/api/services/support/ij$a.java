package com.amap.api.services.support;

/**
 * Posted from getLatestLocation while jj is not ready; calls jj.a().b() on the main thread and
 * discards the result.
 */
public final class ij$a implements Runnable {

    @Override
    public final void run() {
        jj.a().b();
    }
}
