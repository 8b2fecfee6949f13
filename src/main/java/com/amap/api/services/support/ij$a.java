package com.amap.api.services.support;

import com.amap.api.services.a.jj;

/**
 * Posted from getLatestLocation while jj is not ready; calls jj.getInstance().getLocation() on the main thread and
 * discards the result.
 */
public final class ij$a implements Runnable {

    @Override
    public final void run() {
        jj.getInstance().getLocation();
    }
}
