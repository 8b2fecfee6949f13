package com.amap.api.services.support;

import android.app.Service;

/**
 * From API 24 a service leaves the foreground with stop flags.
 */
public class ForegroundServiceCompatApi24 extends ForegroundServiceCompat {
    @Override
    public boolean stopForeground(Service service, int flags) {
        if (service == null) {
            return false;
        }
        try {
            service.stopForeground(flags);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
