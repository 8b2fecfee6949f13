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
 * media, city data) by key, each once. The host puts the tasks in {@link #tasks} (all) and
 * {@link #backgroundTasks} (those that also run in the background at start), sets the application {@link #application}
 * and the background handler {@link #backgroundHandler}, then asks for the tasks it needs with runTask(key).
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
    public static final AmapLaunchTaskScheduler INSTANCE = new AmapLaunchTaskScheduler();
    /** The handler of the background start thread. */
    public static Handler backgroundHandler;

    /** Every start task, by key. */
    public final Map<TaskKey, LaunchStep> tasks = Collections.synchronizedMap(new EnumMap<TaskKey, LaunchStep>(TaskKey.class));
    /** The tasks that also run in the background once the start begins. */
    public final Map<TaskKey, LaunchStep> backgroundTasks = Collections.synchronizedMap(new EnumMap<TaskKey, LaunchStep>(TaskKey.class));
    /** The application the tasks load into. */
    public Application application;

    private final Set<TaskKey> done = EnumSet.noneOf(TaskKey.class);

    private AmapLaunchTaskScheduler() {
    }

    /** Runs the task of the key now, on this thread, unless it already ran. */
    public static void runTask(TaskKey key) {
        INSTANCE.run(key);
    }

    /** Starts the background tasks on the background handler (or here if there is none). */
    public static void startBackgroundTasks() {
        final AmapLaunchTaskScheduler scheduler = INSTANCE;
        TaskKey[] keys;
        synchronized (scheduler.backgroundTasks) {
            keys = scheduler.backgroundTasks.keySet().toArray(new TaskKey[0]);
        }
        for (final TaskKey key : keys) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    scheduler.run(key);
                }
            };
            if (backgroundHandler != null) {
                backgroundHandler.post(task);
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
        LaunchStep loader = tasks.get(key);
        if (loader == null) {
            loader = backgroundTasks.get(key);
        }
        if (loader == null) {
            return;
        }
        synchronized (loader) {
            // loadState of 1 marks a step that already ran, here or in the start runnable
            // (LaunchTaskRunnable); core steps (isCoreStep()) never set it and run on every call.
            if (loader.loadState.get() == 1) {
                return;
            }
            loader.run(application);
            if (!loader.isCoreStep()) {
                loader.loadState.set(1);
            }
            synchronized (done) {
                done.add(key);
            }
        }
    }
}
