/*
 * Thread pool that keeps a shared list of the string forms of tasks now running. beforeExecute
 * adds each task's toString under a lock on TaskRegistry.tasks, and afterExecute removes it. Tasks
 * of type NamedTimedRunnable are marked started when submitted, before they are queued.
 */
package com.amap.api.services.support;

import java.util.LinkedList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 记录正在执行中的任务
 */
public final class TrackingThreadPoolExecutor extends ThreadPoolExecutor {
    
    public TrackingThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }
    
    @Override
    public final void execute(Runnable task) {
        if (task instanceof NamedTimedRunnable) {
            ((NamedTimedRunnable) task).markStarted();
        }
        super.execute(task);
    }
    
    @Override
    public final void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        LinkedList<String> runningTasks = TaskRegistry.tasks;
        // Locks the list itself because worker threads add and remove entries concurrently.
        synchronized (runningTasks) {
            runningTasks.add(r.toString());
        }
        boolean debugEnabled = TaskRegistry.started;
    }
    
    @Override
    public final void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        LinkedList<String> runningTasks = TaskRegistry.tasks;
        synchronized (runningTasks) {
            // remove drops only the first equal string, so tasks with duplicate names each add and
            // release one entry.
            runningTasks.remove(r.toString());
        }
        boolean debugEnabled = TaskRegistry.started;
    }
}
