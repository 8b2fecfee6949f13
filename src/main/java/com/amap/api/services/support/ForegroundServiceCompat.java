/*
 * Chooses a foreground-service helper by API level and wraps the plain Service calls so that
 * errors return false. In this base class the overridable methods do nothing:
 * startForegroundService returns null and the others return false.
 */
package com.amap.api.services.support;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ForegroundServiceCompat {
    /**
     * Checks run from the highest level down, so level 29 and above get the Api29 class rather
     * than an older one.
     */
    public static ForegroundServiceCompat create() {
        int i = Build.VERSION.SDK_INT;
        if (i >= 29) {
            return new ForegroundServiceCompatApi29();
        }
        if (i >= 26) {
            return new ForegroundServiceCompatApi26();
        }
        if (i >= 24) {
            return new ForegroundServiceCompatApi24();
        }
        return new ForegroundServiceCompat();
    }

    public boolean startForeground(Service service, int i, Notification notification, int i2) {
        return false;
    }

    public ComponentName startForegroundService(Context context, Intent intent) {
        return null;
    }

    public boolean stopForeground(Service service, int i) {
        return false;
    }

    /**
     * Returns true only when service.startForeground ran without throwing; a null service or
     * notification returns false at once.
     */
    public final boolean startForeground(Service service, int i, Notification notification) {
        if (service == null || notification == null) {
            return false;
        }
        try {
            service.startForeground(i, notification);
            return true;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * z goes to Service.stopForeground(boolean), which also removes the notification when true.
     */
    public final boolean stopForeground(Service service, boolean z) {
        if (service == null) {
            return false;
        }
        try {
            service.stopForeground(z);
            return true;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }
}
