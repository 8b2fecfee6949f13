/*
 * Holds mutable bookkeeping for one task: its module token, the priority as it stands after
 * dispatch may lower it, the enqueue time and the last run's completion time.
 */
package com.autonavi.scheduler.api;

public final class TaskRecord {
    /**
     * 模块标识
     */
    public final int moduleToken;
    /**
     * 优先级，调度策略决定是否会做调整
     */
    public AMapTask.Priority priority;
    /**
     * 任务进入队列的时间
     */
    public long enqueueTime;
    /**
     * 任务上次执行完成的时间
     */
    public long startTime;

    public TaskRecord(int moduleToken, String name, AMapTask.Priority priority) {
        this.moduleToken = moduleToken;
        this.priority = priority;
    }

}
