/*
 * Runnable base that carries a display name and a start time for timing a run.
 */
package com.amap.api.services.support;

import android.os.SystemClock;
import android.text.TextUtils;

public abstract class NamedTimedRunnable implements Runnable {
    public String name;
    public long startedAt;

    public NamedTimedRunnable(String str) {
        this.name = str;
    }

    /**
     * Uses elapsedRealtime, so wall-clock changes do not affect it; -1 means markStarted has not
     * run. Example: started at 1000 and now 1500 gives 500.
     */
    public final long getElapsedMillis() {
        if (this.startedAt == 0) {
            return -1;
        }
        return SystemClock.elapsedRealtime() - this.startedAt;
    }

    /**
     * Derived once and cached, from the wrapped runnable's class or else this class, keeping what
     * follows the last dot: "a.b.Task" becomes "Task", and a name with no dot stays whole.
     */
    public final String getName2() {
        if (this.name == null) {
            Runnable wrappedRunnable = getWrappedRunnable();
            if (wrappedRunnable != null) {
                this.name = wrappedRunnable.getClass().getName();
            } else {
                this.name = getClass().getName();
            }
            if (!TextUtils.isEmpty(this.name)) {
                String str = this.name;
                this.name = str.substring(str.lastIndexOf(".") + 1);
            }
        }
        return this.name;
    }

    public abstract Runnable getWrappedRunnable();

    public void markStarted() {
        this.startedAt = SystemClock.elapsedRealtime();
    }
}
