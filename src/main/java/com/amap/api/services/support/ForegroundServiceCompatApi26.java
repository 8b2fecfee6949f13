package com.amap.api.services.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * From API 26 a service that will go to the foreground is started as such.
 */
public class ForegroundServiceCompatApi26 extends ForegroundServiceCompatApi24 {
    @Override
    public ComponentName startForegroundService(Context context, Intent intent) {
        if (context == null || intent == null) {
            return null;
        }
        try {
            return context.startForegroundService(intent);
        } catch (Exception e) {
            return null;
        }
    }
}
