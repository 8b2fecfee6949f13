/*
 * Posts work now or after a delay, in milliseconds or a given unit.
 */
package com.autonavi.minimap.ajx3.scheduler;

import java.util.concurrent.TimeUnit;

public interface IScheduler {
    void post(Runnable runnable);

    void postDelay(Runnable runnable, long delayMillSeconds);

    void postDelay(Runnable runnable, long time, TimeUnit unit);

}
