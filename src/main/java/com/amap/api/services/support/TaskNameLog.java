package com.amap.api.services.support;

import java.util.LinkedList;

/**
 * Names of the tasks the scheduler has logged, oldest first; TaskScheduler reads it when it starts.
 */
public final class TaskNameLog {
    public static final LinkedList<String> names = new LinkedList<>();
}
