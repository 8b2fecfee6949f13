/*
 * Runnable that passes an application, app key and channel into com.sijla classes. A null
 * application logs a message and stops. Otherwise it stores the application and the flag on
 * com.sijla.b.e first, and runs the four calls that follow, in the order shown, only when the flag
 * is true. Any Throwable is printed instead of propagated.
 */
package com.amap.api.services.support;

import android.app.Application;

public final class SijlaInitTask implements Runnable {
    public final Application application;
    public final String appKey;
    public final String channel;
    public final boolean debugEnabled;

    public SijlaInitTask(Application application, boolean isDebug, String appKey, String channel) {
        this.application = application;
        this.debugEnabled = isDebug;
        this.appKey = appKey;
        this.channel = channel;
    }

    @Override
    public final void run() {
        try {
            Application application = this.application;
            if (application == null) {
                com.sijla.b.e.b("传入的上下文为null");
                return;
            }
            com.sijla.b.e.g = application;
            boolean enabled = this.debugEnabled;
            com.sijla.b.e.c = enabled;
            if (!enabled) {
                return;
            }
            com.sijla.b.e.a(application, this.appKey, this.channel, enabled);
            com.sijla.c.a.a(this.application);
            com.sijla.b.b.a(this.application);
            com.sijla.b.e.a(this.application);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
