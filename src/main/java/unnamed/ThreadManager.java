/*
 * Provides lazily created shared executors: a three-thread IO pool, one handler thread and one
 * low-priority thread for log tasks. execute sends log-type NamedRunnables to the low-priority
 * pool and everything else to the IO pool, falling back to the handler thread when the IO pool is
 * shut down. Each submission pushes back releaseTask, which after a quiet period shuts everything
 * down and clears the fields; the next call recreates what it needs.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {
    public static ExecutorService ioExecutor;

    public static ThreadPoolExecutor priorityExecutor;
    public static boolean paused = false;

    public static ExecutorService getDefaultExecutor() {
        return getIoExecutor();
    }

    public static ExecutorService getIoExecutor() {
        if (ioExecutor == null) {
            synchronized (ThreadManager.class) {
                if (ioExecutor == null) {
                    ioExecutor = Executors.newFixedThreadPool(3);
                }
            }
        }
        return ioExecutor;
    }

    public static ExecutorService peekIoExecutor() {
        return ioExecutor;
    }

    /**
     * Returns its argument so it can be assigned and passed on in one step; null lets
     * getIoExecutor build a fresh pool.
     */
    public static ExecutorService setIoExecutor(ExecutorService exec) {
        ioExecutor = exec;
        return exec;
    }

    // region Handler thread

    /**
     * 单线程模型实现。
     */

    public static HandlerThread handlerThread;
    public static Handler handler;

    /**
     * Tries to interrupt running IO tasks and discards queued ones, releases the handler thread
     * and stops the log executor. It then nulls each field so the lazy getters rebuild them.
     */
    public static Runnable releaseTask = new Runnable() {
        @Override
        public void run() {
            ExecutorService ioExecutor = peekIoExecutor();
            if (ioExecutor != null) {
                List<Runnable> pendingTasks = ioExecutor.shutdownNow();
                if (pendingTasks != null) {
                    pendingTasks.size();
                }
            }
            setIoExecutor(null);

            ExecutorHelper.releaseHandlerThread(getHandlerThread());
            setHandlerThread(null);
            setHandler(null);

            if (priorityExecutor != null) {
                priorityExecutor.shutdownNow();
            }
            priorityExecutor = null;
        }
    };

    public static HandlerThread setHandlerThread(HandlerThread thread) {
        handlerThread = thread;
        return thread;
    }

    public static Handler setHandler(Handler newHandler) {
        handler = newHandler;
        return newHandler;
    }

    public static HandlerThread getHandlerThread() {
        return handlerThread;
    }

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (ThreadManager.class) {
                if (handler == null) {
                    // The handler thread is created here, so scheduling a release through
                    // getHandler also starts it.
                    handlerThread = ExecutorHelper.createHandlerThread("SingleThreadControl");
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return handler;
    }

    public static void runOnHandler(Runnable task) {
        scheduleIdleRelease();
        if (task != null) {
            Handler handler = getHandler();
            // If the field was cleared concurrently and getHandler returns null, the task runs on
            // the caller's thread.
            if (handler != null) {
                handler.post(task);
            } else {
                task.run();
            }
        }
    }

    public static void setPaused(boolean p) {
        paused = p;
        // Pausing cancels any pending release and schedules none; resuming schedules one five
        // minutes out.
        if (paused) {
            scheduleIdleRelease();
            return;
        }
        scheduleRelease();
    }

    public static void scheduleRelease() {
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(releaseTask);
            // 300000 ms is five minutes; removing the pending task first means only the latest
            // call's timer stands.
            int releaseDelay = 300000;
            handler.postDelayed(releaseTask, releaseDelay);
        }
    }

    public static void scheduleIdleRelease() {
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(releaseTask);
            if (!paused) {
                // Ten minutes after the last submission, unless paused; for example, calls at 0
                // and 4 minutes release at 14 minutes.
                handler.postDelayed(releaseTask, 600000);
            }
        }
    }

    //endregion

    /**
     * 在低优先级的单线程池中执行日志类任务。
     */
    public static void executePriority(Runnable task) {
        ThreadPoolExecutor priorityExecutor = getPriorityExecutor();
        // A shut-down executor drops the task instead of throwing.
        if (!priorityExecutor.isShutdown()) {
            priorityExecutor.execute(task);
        }
    }

    public static ThreadPoolExecutor getPriorityExecutor() {
        if (priorityExecutor == null) {
            synchronized (ThreadManager.class) {
                if (priorityExecutor == null) {
                    ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(30);
                    // Zero core threads and a ten-second keep-alive let the single thread exit
                    // when idle; up to 30 tasks wait in the queue.
                    priorityExecutor = new ThreadPoolExecutor(0, 1, 10L, TimeUnit.SECONDS,
                            workQueue, new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r);
                            thread.setPriority(Thread.MIN_PRIORITY);
                            return thread;
                        }
                    },
                            new ThreadPoolExecutor.DiscardOldestPolicy());
                    // This no-op handler replaces DiscardOldestPolicy, so once 30 tasks are
                    // waiting, a new task is silently dropped.
                    priorityExecutor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                        @Override
                        public void rejectedExecution(Runnable aRunnable, ThreadPoolExecutor thread) {
                        }
                    });
                }
            }
        }
        return priorityExecutor;
    }

    public static void execute(Runnable task) {
        scheduleIdleRelease();
        if (task != null) {
            // Only NamedRunnables whose type equals NamedRunnable.TYPE_LOG go to the low-priority
            // pool.
            if (task instanceof NamedRunnable && NamedRunnable.TYPE_LOG.equals(((NamedRunnable) task).getRunnableType())) {
                executePriority(task);
            } else {
                ExecutorService exec = getIoExecutor();
                // A shut-down IO executor sends the task to the handler thread instead.
                if (exec != null && !exec.isShutdown()) {
                    exec.execute(task);
                } else {
                    runOnHandler(task);
                }
            }
        }
    }
}
