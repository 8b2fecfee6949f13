/*
 * Wraps a Runnable with a module token, a name and a priority so the scheduler can queue and rank
 * it. The general constructor leaves priority at NORMAL, and the public field may be reassigned
 * afterwards. The second constructor fixes the token and name for a cell-location task and takes
 * the priority it is given.
 */
package com.autonavi.scheduler.api;

import androidx.annotation.NonNull;

import com.amap.bundle.blutils.device.DeviceInfo;

/**
 * 封装的一层Runnable，增加了一些属性
 */
public final class AMapTask {
    // 模块标识
    public final int moduleToken;
    // 任务命名
    public final String name;
    // 任务优先级
    public Priority priority = Priority.NORMAL;
    // 任务实体
    public final Runnable runnable;

    /**
     * @param name     任务命名
     * @param runnable 任务实体
     * @throws IllegalArgumentException 名称和任务实体不能为空
     */
    public AMapTask(int moduleToken, @NonNull Runnable runnable, @NonNull String name) throws IllegalArgumentException {
        // The NonNull annotations are not enforced at run time, so a null of either argument
        // throws IllegalArgumentException here, before the task can reach a queue.
        if (name == null || runnable == null) {
            throw new IllegalArgumentException("Illegal argument, name: " + name + ", runnable: " + runnable);
        }
        this.moduleToken = moduleToken;
        this.name = name;
        this.runnable = runnable;
    }

    public AMapTask(@NonNull Priority priority, @NonNull DeviceInfo.CellLocationTask runnable) throws IllegalArgumentException {
        if (priority == null) {
            throw new IllegalArgumentException("Illegal argument, name: " + "getCellLocation" + ", priority: " + priority + ", runnable: " + runnable);
        }
        // Token 35 and this name join into the id 35getCellLocation, whose recorded priority
        // dispatch leaves at IMMEDIATE instead of lowering it to NORMAL.
        this.moduleToken = 35;
        this.name = "getCellLocation";
        this.priority = priority;
        this.runnable = runnable;
    }

    public int getModuleToken() {
        return moduleToken;
    }

    public String getName() {
        return name;
    }

    public Priority getPriority() {
        return priority;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    @NonNull
    @Override
    public String toString() {
        return "AMapTask{ModuleToken=" + moduleToken + ", Name='" + name + '\'' + ", Runnable=" + runnable + ", Priority=" + priority + '}';
    }

    /**
     * Declaration order matters because the queue comparator sorts by ordinal, so IMMEDIATE
     * waiting tasks come out first and IDLE last.
     */
    public enum Priority {
        IMMEDIATE,
        HIGH,
        /**
         * default
         */
        NORMAL,
        IDLE;

    }
}
