package com.autonavi.minimap.lite;

import android.app.Application;
import android.os.Handler;

import com.amap.api.services.a.LaunchStep;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Runs the app's start tasks (loading the native libraries, location, logs, network, config,
 * media, city data) by key, each once. The host puts the tasks in {@link #a} (all) and
 * {@link #c} (those that also run in the background at start), sets the application {@link #d}
 * and the background handler {@link #f}, then asks for the tasks it needs with a(key).
 */
public final class AmapLaunchTaskScheduler {
    /** The start tasks. */
    public enum TaskKey {
        INIT_LOAD_AMAP_BASE_SO,
        INIT_LOAD_AMAP_MAIN_SO,
        INIT_LOAD_STORE_SO,
        INIT_LOAD_ALC_AND_STREAM_SO,
        INIT_LOCATION,
        INIT_ALC,
        INIT_NETWORK_CONTEXT,
        INIT_APP_CONFIG,
        INIT_MEDIA,
        INIT_CITY_INFO
    }

    /** The scheduler of the app. */
    public static final AmapLaunchTaskScheduler e = new AmapLaunchTaskScheduler();
    /** The handler of the background start thread. */
    public static Handler f;

    /** Every start task, by key. */
    public final Map<TaskKey, LaunchStep> a = Collections.synchronizedMap(new EnumMap<TaskKey, LaunchStep>(TaskKey.class));
    /** The tasks that also run in the background once the start begins. */
    public final Map<TaskKey, LaunchStep> c = Collections.synchronizedMap(new EnumMap<TaskKey, LaunchStep>(TaskKey.class));
    /** The application the tasks load into. */
    public Application d;

    private final Set<TaskKey> done = EnumSet.noneOf(TaskKey.class);

    private AmapLaunchTaskScheduler() {
    }

    /** Runs the task of the key now, on this thread, unless it already ran. */
    public static void a(TaskKey key) {
        e.run(key);
    }

    /** Starts the background tasks on the background handler (or here if there is none). */
    public static void b() {
        final AmapLaunchTaskScheduler scheduler = e;
        TaskKey[] keys;
        synchronized (scheduler.c) {
            keys = scheduler.c.keySet().toArray(new TaskKey[0]);
        }
        for (final TaskKey key : keys) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    scheduler.run(key);
                }
            };
            if (f != null) {
                f.post(task);
            } else {
                task.run();
            }
        }
    }

    public boolean isDone(TaskKey key) {
        synchronized (done) {
            return done.contains(key);
        }
    }

    private void run(TaskKey key) {
        LaunchStep loader = a.get(key);
        if (loader == null) {
            loader = c.get(key);
        }
        if (loader == null) {
            return;
        }
        synchronized (loader) {
            // loadState of 1 marks a step that already ran, here or in the start runnable
            // (LaunchTaskRunnable); core steps (b()) never set it and run on every call.
            if (loader.loadState.get() == 1) {
                return;
            }
            loader.run(d);
            if (!loader.isCoreStep()) {
                loader.loadState.set(1);
            }
            synchronized (done) {
                done.add(key);
            }
        }
    }
}
