/*
 * Static entry point that forwards each scheduler lookup to a replaceable provider, which is the
 * default one until init is called.
 */
package com.autonavi.minimap.ajx3.scheduler;

public class Schedulers {
    private static ISchedulerProvider SCHEDULER_FACTORY = new DefaultSchedulerProvider();

    /**
     * Swapping providers only affects later lookups; schedulers already handed out keep their
     * threads.
     */
    public static synchronized void init(ISchedulerProvider factory) {
        SCHEDULER_FACTORY = factory;
    }

    public static IScheduler mainThread(){
        return SCHEDULER_FACTORY.mainThread();
    }

    public static IScheduler newThread(){
        return SCHEDULER_FACTORY.newThread();
    }

    public static IScheduler singleThread(){
        return SCHEDULER_FACTORY.singleThread();
    }
}
