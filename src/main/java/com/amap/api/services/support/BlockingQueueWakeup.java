/*
 * Resets the owner scheduler's TaskQueue skip limit to BASE_PRIORITY and wakes every thread
 * waiting on its notEmpty condition, so blocked takers check the queue again under the new limit.
 */
package com.amap.api.services.support;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.TaskQueue;
import unnamed.TaskScheduler;

public final class BlockingQueueWakeup implements Runnable {
    public final TaskScheduler owner;

    public BlockingQueueWakeup(TaskScheduler taskScheduler) {
        this.owner = taskScheduler;
    }

    @Override
    public final void run() {
        BlockingQueue taskQueue = this.owner.taskQueue;
        // Any other queue type is left untouched.
        if (taskQueue instanceof TaskQueue) {
            TaskQueue delayQueue = (TaskQueue) taskQueue;
            int i = TaskScheduler.BASE_PRIORITY;
            // When the limit already equals BASE_PRIORITY, both the lock and the signal are
            // skipped.
            if (delayQueue.skipLimit != i) {
                delayQueue.skipLimit = i;
                ReentrantLock lock = delayQueue.lock;
                lock.lock();
                try {
                    // signalAll requires holding the queue's lock, which the lock/finally pair
                    // provides.
                    delayQueue.notEmpty.signalAll();
                } finally {
                    lock.unlock();
                }
            }
        }
    }
}
