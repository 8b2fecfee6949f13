/*
 * Runs Runnables on a thread pool as WeightedTask entries. When the custom TaskQueue is switched
 * on, it also samples how busy the app's other threads are and decides whether the queue holds
 * work back. An enqueue or initScheduler posts dispatchRunnable on the main thread, which runs
 * loadMonitor on the pool. loadMonitor reposts itself every second while sampling, flipping
 * isThrottled and waking queue waiters as load rises above or falls below a learned baseline.
 * hasPendingTasks and scheduled, guarded by the loadMonitor lock, keep repeated enqueues from
 * starting extra chains.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.amap.api.services.support.WeightedTask;
import com.amap.api.services.support.TaskNameLog;
import com.amap.api.services.support.ThreadDispatchTask;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.common.utils.DebugConstant;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务调度器，基于线程池按优先级执行任务。
 * 启用自定义 TaskQueue 时，根据系统线程负载控制任务出队。
 */
public final class TaskScheduler implements Executor {
    public static final int MIN_THREADS = 2;
    /** The queue's skip limit when it is created, which BlockingQueueWakeup restores. */
    public static final int BASE_PRIORITY = MIN_THREADS + 1;
    /**
     * Core pool size is processors minus one, capped at 4 and never under 2: 8 cores give 4, and 2
     * cores give min(1, 4) = 1, raised to 2.
     */
    public static final int MAX_THREADS = Math.max(MIN_THREADS, Math.max(MIN_THREADS, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)));
    public static final int TASK_CHECK_INTERVAL = 1000;
    public static final int ONE = 1;
    private static final int MAX_POOL_SIZE = 256;
    private static final int KEEP_ALIVE_SECONDS = 30;
    public static final long HEARTBEAT_INTERVAL = 1500L;
    public static final long SLOT_DURATION = 200;
    public static final long MIN_STEP = SLOT_DURATION;
    public static final long INITIAL_WAIT = 500L;
    public static final boolean DEBUG = DebugConstant.DEBUG;
    /**
     * Enumeration buffer shared by all getSystemLoad calls and grown when it is too small.
     */
    public static volatile Thread[] tempListBuffer;

    public final com.amap.api.services.a.SchedulerThreadPoolExecutor executor;
    public final BlockingQueue<? extends Runnable> taskQueue;
    /**
     * Each runTask is one load sample; the object is also the lock for hasPendingTasks and
     * scheduled.
     */
    public final WeightedTask loadMonitor = new WeightedTask(null, 4, null, true) {
        // averageLoad is the baseline each reading is compared with; sumLoad and sampleCount build
        // it over the first eight readings, after which it only rises in steps.
        public volatile int averageLoad = 0;
        public volatile int sumLoad = 0;
        public volatile int sampleCount = 0;
        // lowLoadCount and sumThrottle gather above-baseline readings and their excess for the
        // next step; overloadCount counts such readings until one falls back; idleRounds counts
        // zero readings in a row.
        public volatile int lowLoadCount = 0;
        public volatile int overloadCount = 0;
        public volatile int sumThrottle = 0;
        public volatile int idleRounds = 0;
        // Set when the overload event is sent and never cleared, so a scheduler sends at most one.
        public volatile boolean reported = false;

        @Override
        public final void runTask() {
            int currentLoad = getSystemLoad();
            if (isDebug()) {
                isThrottledState(TaskScheduler.this);
            }
            int prevAvg = averageLoad;

            // A zero reading, which getSystemLoad also returns when no counted thread is waiting,
            // counts as idle: rounds 1 to 3 sample again a second later, and from the fifth on
            // runTask returns at once.
            if (currentLoad == 0) {
                idleRounds++;
                if (idleRounds > 4) {
                    return;
                } else if (idleRounds == 4) {
                    //连续检测空闲4次，恢复并唤醒等待线程
                    setThrottled(TaskScheduler.this, false);
                    ((TaskQueue) TaskScheduler.this.taskQueue).setListener(null);
                    ((TaskQueue) TaskScheduler.this.taskQueue).wakeWaiters();
                    // With the listener cleared, enqueues no longer post dispatchRunnable and
                    // nothing is rescheduled here, so sampling stops while scheduled stays true.
                    AppMonitor.Counter.commit("task_scheduler", "point_no_load", 1.0);
                } else {
                    TaskScheduler.scheduleDispatch(TaskScheduler.this);
                }
                return;
            } else {
                // First non-zero reading after idle ones turns throttling back on and restarts the
                // baseline, leaving the overload counters as they were.
                if (idleRounds > 0) {
                    setThrottled(TaskScheduler.this, true);
                    averageLoad = sampleCount = sumLoad = idleRounds = 0;
                    TaskScheduler.scheduleDispatch(TaskScheduler.this);
                    return;
                }
                // 判断是否需要调整策略
                if (sampleCount >= 2 && prevAvg > 0) {
                    int delta = prevAvg - currentLoad; // 负结果为负载增加；正结果为负载降低。
                    int absDelta = Math.abs(delta);
                    boolean currentThrottle = delta < 0;

                    if (isThrottledState(TaskScheduler.this) != currentThrottle) {
                        setThrottled(TaskScheduler.this, currentThrottle);
                        if (!currentThrottle) {
                            ((TaskQueue) TaskScheduler.this.taskQueue).wakeWaiters();
                        }
                    }

                    // Once the baseline is frozen after eight readings, three above-baseline
                    // readings raise it by their mean excess, at least 1; the division is on ints,
                    // so excesses 15, 10 and 8 give 33 / 3 = 11, and 60 becomes 71.
                    if (sampleCount >= 8) {
                        if (currentThrottle) {
                            lowLoadCount++;
                            overloadCount++;
                            sumThrottle += absDelta;
                            if (lowLoadCount >= 3) {
                                float avgDelta = sumThrottle / lowLoadCount;
                                float step = avgDelta >= 1 ? avgDelta : 1;
                                averageLoad = (int) (averageLoad + step);
                                lowLoadCount = sumThrottle = 0;
                            }
                            reportOverload(currentLoad, prevAvg);
                        } else if (overloadCount > 0) {
                            lowLoadCount = sumThrottle = 0;
                            reportOverload(currentLoad, prevAvg);
                            overloadCount = 0;
                        }
                    }
                }
            }

            // Below eight readings the current one is added and the baseline recomputed, so the
            // comparison above used the baseline without it; readings 40 and 60 give 50.
            if (sampleCount < 8) {
                sampleCount++;
                sumLoad += currentLoad;
                averageLoad = sumLoad / sampleCount;
                TaskScheduler.scheduleDispatch(TaskScheduler.this);
            } else {
                // Same lock as onTaskEnqueued, so a concurrent enqueue either sees scheduled still
                // set or finds it cleared and posts a new chain.
                synchronized (TaskScheduler.getLoadMonitor(TaskScheduler.this)) {
                    // 检查是否有待处理任务
                    if (TaskScheduler.hasPendingWork(TaskScheduler.this)) {
                        TaskScheduler.scheduleDispatch(TaskScheduler.this);
                    } else {
                        // No pending work: lift throttling and clear scheduled so the next enqueue
                        // or initScheduler starts sampling again.
                        setThrottled(TaskScheduler.this, false);
                        TaskScheduler.clearScheduled(TaskScheduler.this);
                    }
                }
            }
        }

        // Sends the run length, baseline and reading once overloadCount reaches 10; a
        // JSONException is only printed, and the event goes out with whatever was put.
        public final void reportOverload(float currentLoad, float prevAvg) {
            if (!reported && overloadCount >= 10) {
                reported = true;
                JSONObject json = new JSONObject();
                try {
                    json.put("count", overloadCount);
                    json.put("threshold", prevAvg);
                    json.put("load", currentLoad);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppMonitor.Counter.commit("task_scheduler", "point_over_load", json.toString(), 1.0);
            }
        }
    };
    public volatile Handler mainHandler;
    public volatile boolean needsInit = true;
    public volatile boolean isThrottled = true;
    public boolean hasPendingTasks = true;
    public boolean scheduled = false;
    /**
     * Posted on the main thread, it moves the sample onto a pool thread, whose TaskScheduler# name
     * getSystemLoad skips.
     */
    public final Runnable dispatchRunnable = new Runnable() {
        @Override
        public final void run() {
            TaskScheduler.this.executor.execute(loadMonitor);
        }
    };

    /**
     * Read once during class initialization, so every instance makes the same choice.
     */
    public static final boolean USE_CUSTOM_QUEUE =
            com.amap.api.services.a.TaskSchedulerQueueSwitch.isQueueEnabled(AMapAppGlobal.getApplication());


    public TaskScheduler() {
        TaskQueue.QueueListener listener = new TaskQueue.QueueListener() {
            @Override
            public final void onTaskEnqueued(WeightedTask task) {
                // Only the first enqueue while no chain is scheduled posts dispatchRunnable,
                // immediately rather than after the one-second interval; later ones only mark work
                // pending.
                if (USE_CUSTOM_QUEUE) {
                    synchronized (loadMonitor) {
                        hasPendingTasks = true;
                        if (scheduled) return;
                        scheduled = true;
                    }
                    getHandler().post(dispatchRunnable);
                }
            }

            @Override
            public final void onQueueEmpty() {
                hasPendingTasks = false;
            }
        };

        if (USE_CUSTOM_QUEUE) {
            // Arguments work out to 3, 200 + 200 = 400 and 500 + 200 = 700.
            this.taskQueue = new TaskQueue(MIN_THREADS + 1, SLOT_DURATION + MIN_STEP, INITIAL_WAIT + MIN_STEP);
            ((TaskQueue) this.taskQueue).setListener(listener);
            System.currentTimeMillis();
        } else {
            // Orders queued tasks by WeightedTask's natural ordering, growing beyond the initial 8
            // as needed.
            this.taskQueue = new PriorityBlockingQueue<>(8);
        }
        this.executor = new com.amap.api.services.a.SchedulerThreadPoolExecutor(MAX_THREADS,
                MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                (BlockingQueue) taskQueue, new NamedThreadFactory());

        // With the custom queue the constructor does not call initScheduler; without it,
        // initScheduler only clears needsInit.
        if (!USE_CUSTOM_QUEUE) {
            initScheduler();
        }
    }


    public static void scheduleDispatch(TaskScheduler scheduler) {
        scheduler.getHandler().postDelayed(scheduler.dispatchRunnable, TASK_CHECK_INTERVAL);
    }

    public static BlockingQueue getTaskQueue(TaskScheduler scheduler) {
        return scheduler.taskQueue;
    }

    public static void setThrottled(TaskScheduler scheduler, boolean throttled) {
        scheduler.isThrottled = throttled;
    }

    public static void clearScheduled(TaskScheduler scheduler) {
        scheduler.scheduled = false;
    }

    public static boolean hasPendingWork(TaskScheduler scheduler) {
        return scheduler.hasPendingTasks;
    }

    /**
     * Percent of counted threads not waiting, where counted means threads under the top group
     * below "system", except those named main or starting with TaskScheduler#. Example: 20 counted
     * with 5 waiting gives (20 - 5) * 100 / 20 = 75; none waiting or none counted gives 0.
     */
    public static int getSystemLoad() {
        ThreadGroup group = Thread.currentThread().getThreadGroup();
        ThreadGroup parent;
        // The walk ends at the child of the group whose name starts with "system", or at the root
        // group if none does.
        while (group != null
                && (parent = group.getParent()) != null
                && !parent.getName().toLowerCase().startsWith("system")) {
            group = parent;
        }

        if (group == null) {
            return 0;
        }

        int activeCount = group.activeCount();
        Thread[] temp = tempListBuffer;
        // activeCount is only an estimate, so the buffer gets 20% headroom, 50 active threads
        // giving 60 slots; the check repeats under the class lock.
        if (temp == null || temp.length < activeCount * 1.2F) {
            synchronized (TaskScheduler.class) {
                if (temp == null || temp.length < activeCount * 1.2F) {
                    temp = tempListBuffer = new Thread[(int) (activeCount * 1.2F)];
                }
            }
        }
        // enumerate also takes threads of subgroups and fills from the start, leaving trailing
        // slots null, which is where the loop stops.
        group.enumerate(temp);

        int waitingCount = 0;
        int totalThreads = 0;
        try {
            for (Thread thread : temp) {
                if (thread == null) break;

                String name = thread.getName();
                if (TextUtils.isEmpty(name) ||
                        (!"main".equals(name) && !name.startsWith("TaskScheduler#"))) {
                    totalThreads++;
                    Thread.State state = thread.getState();
                    if (state == Thread.State.WAITING || state == Thread.State.TIMED_WAITING) {
                        waitingCount++;
                    }
                }
            }
        } catch (Error e) {
            if (DebugConstant.DEBUG) {
                throw e;
            } else {
                e.getMessage();
            }
            return 0;
        }

        try {
            // Clearing drops references to the threads between samples and keeps the null stop
            // marker valid for the next call.
            Arrays.fill(temp, null);
        } catch (Exception e) {
            if (DebugConstant.DEBUG) {
                throw e;
            }
        }

        return (waitingCount <= 0 || totalThreads <= 0) ? 0 : (totalThreads - waitingCount) * 100 / totalThreads;
    }

    public static boolean isThrottledState(TaskScheduler scheduler) {
        return scheduler.isThrottled;
    }

    public static WeightedTask getLoadMonitor(TaskScheduler scheduler) {
        return scheduler.loadMonitor;
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    @Override
    public final void execute(Runnable runnable) {
        submitWithPriority(7, runnable);
    }


    public final void submitWithPriority(int priority, Runnable runnable) {
        executor.execute(new WeightedTask(priority, runnable));
    }

    public static final class SchedulerHolder {
        /**
         * Built on first access to INSTANCE, during the holder's class initialization, which the
         * JVM runs once.
         */
        public static final TaskScheduler INSTANCE = new TaskScheduler();
    }


    public final void initScheduler() {
        if (!needsInit) return;
        needsInit = false;

        if (USE_CUSTOM_QUEUE) {
            // 标记有待处理任务，尚未调度时触发负载检测
            dispatch:
            {
                // Same check as onTaskEnqueued: mark work pending and post dispatchRunnable now,
                // unless a chain is already scheduled.
                synchronized (loadMonitor) {
                    hasPendingTasks = true;
                    if (scheduled) break dispatch;
                    scheduled = true;
                }
                getHandler().post(dispatchRunnable);
            }

            getHandler().postDelayed(new com.amap.api.services.a.SchedulerFirstHeartbeat(this), HEARTBEAT_INTERVAL);

            if (taskQueue instanceof TaskQueue) {
                TaskQueue queue = (TaskQueue) taskQueue;
                ReentrantLock lock = queue.lock;
                lock.lock();
                try {
                    // Moving the queue to state 2 under its lock and calling signalAll releases
                    // any consumers waiting on notEmpty.
                    queue.mode = 2;
                    // elapsedRealtime keeps counting through deep sleep and ignores wall-clock
                    // changes.
                    queue.windowStart = SystemClock.elapsedRealtime();
                    queue.notEmpty.signalAll();
                } finally {
                    lock.unlock();
                }
            }

            LinkedList<String> entries = TaskNameLog.names;

            if (DEBUG || DebugConstant.IS_PERFORMANCE) {
                System.currentTimeMillis();
            }
        }
    }

    public final void executeDelayed(Runnable runnable, long delayMillis) {
        // A null task throws only in debug builds and is otherwise dropped silently.
        if (runnable == null) {
            if (DebugConstant.DEBUG) {
                throw new NullPointerException("Task must not be null");
            }
            return;
        }
        ThreadDispatchTask task = new ThreadDispatchTask(this, runnable);
        getHandler().postDelayed(task, delayMillis);
    }

    public final Handler getHandler() {
        // Created on first use and bound to the main looper; the second check under the lock
        // allows only one Handler, and the volatile field lets other threads see it fully built.
        if (mainHandler == null) {
            synchronized (this) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

}
