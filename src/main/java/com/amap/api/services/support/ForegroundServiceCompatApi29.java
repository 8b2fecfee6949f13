package com.amap.api.services.support;

import android.app.Notification;
import android.app.Service;

/**
 * From API 29 the foreground start names the service type.
 */
public class ForegroundServiceCompatApi29 extends ForegroundServiceCompatApi26 {
    @Override
    public boolean startForeground(Service service, int id, Notification notification, int type) {
        if (service == null || notification == null) {
            return false;
        }
        try {
            service.startForeground(id, notification, type);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
