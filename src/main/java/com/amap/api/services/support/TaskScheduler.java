/*
 * Keeps transfer tasks in a FIFO queue and in per-state maps keyed by integer id, and starts
 * queued tasks on threads of their own. Each startNextTask call first counts one running task as
 * done by lowering runningCount, floored at zero. It then starts the queue head if there is one.
 */
package com.amap.api.services.support;

import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.TransferListener;

public final class TaskScheduler {
    public final ConcurrentHashMap<Integer, RecordInfo> pendingTasks;
    public final ConcurrentHashMap<Integer, RecordInfo> completedTasks;
    public final ConcurrentHashMap<Integer, QueuedTask> runningTasks;
    public final ConcurrentHashMap<Integer, FileReceiveTask> failedTasks;
    public final TransferListener listener;
    public final Vector<QueuedTask> taskQueue;
    public int maxConcurrent;
    public int runningCount;

    public TaskScheduler(TransferListener log) {
        ConcurrentHashMap<Integer, RecordInfo> concurrentHashMap = new ConcurrentHashMap<>();
        this.pendingTasks = concurrentHashMap;
        ConcurrentHashMap<Integer, RecordInfo> concurrentHashMap2 = new ConcurrentHashMap<>();
        this.completedTasks = concurrentHashMap2;
        ConcurrentHashMap<Integer, QueuedTask> concurrentHashMap3 = new ConcurrentHashMap<>();
        this.runningTasks = concurrentHashMap3;
        ConcurrentHashMap<Integer, FileReceiveTask> concurrentHashMap4 = new ConcurrentHashMap<>();
        this.failedTasks = concurrentHashMap4;
        this.taskQueue = new Vector<>();
        this.maxConcurrent = 1;
        this.listener = log;
    }

    public final void startNextTask() {
        int i = this.runningCount;
        // The guard keeps the count from going negative. For example, count 1 with two queued
        // tasks ends at 1 with one task left queued, while count 1 with an empty queue ends at 0.
        if (i > 0) {
            this.runningCount = i - 1;
        }
        if (this.taskQueue.size() > 0) {
            this.runningCount++;
            QueuedTask task = this.taskQueue.remove(0);
            // A task whose transferId is already in runningTasks replaces the earlier entry.
            this.runningTasks.put(task.transferInfo.transferId, task);
            Thread thread = new Thread(task);
            thread.start();
            this.runningTasks.size();
        }
    }
}
