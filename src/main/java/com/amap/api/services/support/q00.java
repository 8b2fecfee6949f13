package com.amap.api.services.support;

import java.util.LinkedList;

/**
 * Names of the tasks the scheduler has logged, oldest first; TaskScheduler reads it when it starts.
 */
public final class q00 {
    public static final LinkedList<String> a = new LinkedList<>();
}
