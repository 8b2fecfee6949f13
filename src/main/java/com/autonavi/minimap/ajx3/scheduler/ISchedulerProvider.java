/*
 * Names the three schedulers a provider must supply to Schedulers.
 */
package com.autonavi.minimap.ajx3.scheduler;

public interface ISchedulerProvider {
    IScheduler mainThread();

    IScheduler singleThread();

    IScheduler newThread();

}
