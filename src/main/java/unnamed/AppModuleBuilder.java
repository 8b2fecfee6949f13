package unnamed;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs a set of startup tasks in dependency order. prepare() sorts them and starts each one (on
 * the calling thread, or on its executor when it does not need the main thread), except the
 * deferred ones, which wait in ServiceManager until it starts them; start() blocks until every
 * off-thread task that the main thread must wait for has finished.
 */
public class AppModuleBuilder {
    /** Upper bound of start(), so a task that never finishes cannot hang the app start. */
    public static final long AWAIT_TIMEOUT_MS = 10000L;

    public final Context context;
    public final List<IStartupTask<?>> modules;
    public final Map<String, Object> results = new HashMap<>();
    public CountDownLatch mainWaitLatch;
    public StartupSortStore sortStore;

    public AppModuleBuilder(Context context, List<IStartupTask<?>> modules) {
        this.context = context;
        this.modules = modules;
    }

    public static String keyOf(Class<?> cls) {
        return cls.getName();
    }

    /**
     * Kahn's sort over the declared dependencies (by class, or by name when names are given).
     * Off-thread tasks come first so they start as early as possible.
     */
    public static StartupSortStore sort(List<IStartupTask<?>> tasks) {
        Map<String, IStartupTask<?>> taskMap = new HashMap<>();
        Map<String, Integer> inDegree = new HashMap<>();
        Map<String, List<String>> children = new HashMap<>();
        for (IStartupTask<?> task : tasks) {
            String key = keyOf(task.getClass());
            if (taskMap.containsKey(key)) {
                throw new IllegalStateException(task.getClass().getSimpleName() + " was added twice");
            }
            taskMap.put(key, task);
            inDegree.put(key, task.dependencyCount());
        }
        for (IStartupTask<?> task : tasks) {
            String key = keyOf(task.getClass());
            for (String parent : dependencyKeys(task)) {
                if (!taskMap.containsKey(parent)) {
                    throw new IllegalStateException(task.getClass().getSimpleName()
                            + " depends on " + parent + ", which was not added");
                }
                List<String> list = children.get(parent);
                if (list == null) {
                    list = new ArrayList<>();
                    children.put(parent, list);
                }
                list.add(key);
            }
        }
        Deque<String> ready = new ArrayDeque<>();
        for (IStartupTask<?> task : tasks) {
            String key = keyOf(task.getClass());
            if (inDegree.get(key) == 0) {
                ready.add(key);
            }
        }
        List<IStartupTask<?>> main = new ArrayList<>();
        List<IStartupTask<?>> async = new ArrayList<>();
        while (!ready.isEmpty()) {
            String key = ready.poll();
            IStartupTask<?> task = taskMap.get(key);
            if (task.callCreateOnMainThread()) {
                main.add(task);
            } else {
                async.add(task);
            }
            List<String> list = children.get(key);
            if (list != null) {
                for (String child : list) {
                    int degree = inDegree.get(child) - 1;
                    inDegree.put(child, degree);
                    if (degree == 0) {
                        ready.add(child);
                    }
                }
            }
        }
        if (main.size() + async.size() != tasks.size()) {
            throw new IllegalStateException("startup tasks have a dependency cycle");
        }
        List<IStartupTask<?>> result = new ArrayList<>(async);
        result.addAll(main);
        return new StartupSortStore(result, taskMap, children);
    }

    public static List<String> dependencyKeys(IStartupTask<?> task) {
        List<String> keys = new ArrayList<>();
        List<String> names = task.dependencyNames();
        if (names != null && !names.isEmpty()) {
            keys.addAll(names);
            return keys;
        }
        List<? extends Class<? extends IStartupTask<?>>> classes = task.dependencies();
        if (classes != null) {
            for (Class<?> cls : classes) {
                keys.add(keyOf(cls));
            }
        }
        return keys;
    }

    public AppModuleBuilder prepare() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("start the modules on the main thread");
        }
        sortStore = sort(modules);
        int waitCount = 0;
        for (IStartupTask<?> task : modules) {
            if (holdsMainThread(task)) {
                waitCount++;
            }
        }
        mainWaitLatch = new CountDownLatch(waitCount);
        for (final IStartupTask<?> task : sortStore.getResult()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    runTask(task);
                }
            };
            if (task.isDeferred()) {
                ServiceManager.getInstance().defer(task.getClass(), start(task, runnable));
            } else {
                start(task, runnable).run();
            }
        }
        return this;
    }

    /** Runs the task on this thread, or hands it to its executor when it does not need the main thread. */
    public static Runnable start(final IStartupTask<?> task, final Runnable runnable) {
        return new Runnable() {
            @Override
            public void run() {
                if (task.callCreateOnMainThread()) {
                    runnable.run();
                } else {
                    task.getExecutor().execute(runnable);
                }
            }
        };
    }

    /** An off-thread task that start() waits for; a deferred one never holds it. */
    public static boolean holdsMainThread(IStartupTask<?> task) {
        return !task.callCreateOnMainThread() && task.waitOnMainThread() && !task.isDeferred();
    }

    public final void runTask(IStartupTask<?> task) {
        task.awaitCompletion();
        Object result = null;
        try {
            if (task.isEnabled()) {
                result = task.create(context);
            }
        } finally {
            synchronized (results) {
                results.put(keyOf(task.getClass()), result);
            }
            notifyChildren(task, result);
            if (holdsMainThread(task)) {
                mainWaitLatch.countDown();
            }
        }
    }

    public final void notifyChildren(IStartupTask<?> task, Object result) {
        List<String> children = sortStore.getStartupChildrenMap().get(keyOf(task.getClass()));
        if (children == null) {
            return;
        }
        for (String key : children) {
            IStartupTask<?> child = sortStore.getStartupMap().get(key);
            if (child != null) {
                child.onDependencyDone(task, result);
                child.release();
            }
        }
    }

    /**
     * Waits for the off-thread tasks that the main thread must wait for.
     */
    public void start() {
        if (mainWaitLatch == null) {
            throw new IllegalStateException("prepare() must run before start()");
        }
        try {
            mainWaitLatch.await(AWAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public Object getResult(Class<?> taskClass) {
        synchronized (results) {
            return results.get(keyOf(taskClass));
        }
    }

    public static class Builder {
        public final List<IStartupTask<?>> modules = new ArrayList<>();

        public Builder addModule(IStartupTask<?> module) {
            modules.add(module);
            return this;
        }

        public AppModuleBuilder build(Context context) {
            return new AppModuleBuilder(context, new ArrayList<>(modules));
        }
    }
}
