/*
 * Lazily creates one shared holder of eight separately named thread pools, each with its own
 * unbounded LinkedBlockingQueue and an AbortPolicy rejection handler. A matching execute method
 * routes each kind of background work to its pool: general, map and navigation network, log, core
 * log, route overlay, AJX callback and statistics. getInstance builds the holder on first use
 * under a class lock. destroy shuts every pool down, clears the fields and drops the holder, so
 * the next getInstance builds fresh pools. The execute methods never throw to the caller: a null
 * pool skips the task, and any error from submission is printed or ignored.
 */
package com.cynetia.navisdk.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ManagedThreadPool;
import unnamed.ThreadPoolConfig;

public class ThreadPoolExecutorUtil {

    /**
     * Marked volatile so the double-checked reads in getInstance and destroy see either null or a
     * fully constructed holder written by another thread.
     */
    private volatile static ThreadPoolExecutorUtil instance;

    /**
     * General-purpose pool fed by execute; like every pool field it becomes null after destroy,
     * which the execute methods check before submitting.
     */
    private ManagedThreadPool threadPool;
    /**
    * 地图网络请求使用的线程池
    */
    private ManagedThreadPool mapNetThreadPool;
    /**
    * 导航网络请求使用的线程池
    */
    private ManagedThreadPool naviNetThreadPool;

    /**
    * 后台日志发送线程
    */
    private ManagedThreadPool logThreadPool;

    /**
     * 核心层日志发送线程
    */
    private ManagedThreadPool coreLogThreadPool;

    /**
    * 线路渲染使用的线程池
    */
    private ManagedThreadPool overlayThreadPool;

    /**
    * AJX回调使用的线程池
    */
    private ManagedThreadPool ajxThreadPool;

    /**
     * 统计层使用线程池
     */
    private ManagedThreadPool statisticsThreadPool;

    /**
     * Runs once per holder, from getInstance, and builds all eight pools in sequence; the general,
     * map network, navigation network, AJX and statistics pools take the CPU count as core size,
     * while the log, core log and overlay pools take one.
     */
    private ThreadPoolExecutorUtil() {
        // For example, on a device reporting 8 processors the five CPU-scaled pools are configured
        // with a core size of 8.
        int corePoolSize = Runtime.getRuntime().availableProcessors();
        // Every pool gets its own unbounded queue, so tasks waiting in one pool never sit behind
        // tasks of another.
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
        ThreadPoolConfig.Builder builder = new ThreadPoolConfig.Builder();
        builder.setCorePoolSize(corePoolSize);

        builder.allowCoreThreadTimeOut();
        builder.setMaxPoolSize(1);
        builder.setWorkQueue(workQueue);
        builder.setThreadName("amap-sctx-threadPool");
        threadPool = ManagedThreadPool.create(builder.build());
        // AbortPolicy throws RejectedExecutionException for a refused task; the execute wrappers
        // catch it, so the caller sees no exception.
        threadPool.setRejectedExecutionHandler(new ThreadPoolExecutor.AbortPolicy());

        LinkedBlockingQueue<Runnable> mapWorkQueue = new LinkedBlockingQueue<Runnable>();
        ThreadPoolConfig.Builder mapNetThreadPoolBuilder = new ThreadPoolConfig.Builder();
        mapNetThreadPoolBuilder.setCorePoolSize(corePoolSize);

        mapNetThreadPoolBuilder.allowCoreThreadTimeOut();
        mapNetThreadPoolBuilder.setMaxPoolSize(1);
        mapNetThreadPoolBuilder.setWorkQueue(mapWorkQueue);
        mapNetThreadPoolBuilder.setThreadName("sctx-map-net-threadPool");
        mapNetThreadPool = ManagedThreadPool.create(mapNetThreadPoolBuilder.build());
        mapNetThreadPool.setRejectedExecutionHandler(new ThreadPoolExecutor.AbortPolicy());
        //导航网络请求线程池
        LinkedBlockingQueue<Runnable> naviWorkQueue = new LinkedBlockingQueue<Runnable>();
        ThreadPoolConfig.Builder naviNetThreadPoolBuilder = new ThreadPoolConfig.Builder();
        naviNetThreadPoolBuilder.setCorePoolSize(corePoolSize);

        naviNetThreadPoolBuilder.allowCoreThreadTimeOut();
        naviNetThreadPoolBuilder.setMaxPoolSize(1);
        naviNetThreadPoolBuilder.setWorkQueue(naviWorkQueue);
        naviNetThreadPoolBuilder.setThreadName("sctx-navi-net-threadPool");
        naviNetThreadPool = ManagedThreadPool.create(naviNetThreadPoolBuilder.build());
        naviNetThreadPool.setRejectedExecutionHandler(new ThreadPoolExecutor.AbortPolicy());

        //后台日志发送线程池
        LinkedBlockingQueue<Runnable> naviLogWorkQueue = new LinkedBlockingQueue<Runnable>();
        ThreadPoolConfig.Builder naviLogNetThreadPoolBuilder = new ThreadPoolConfig.Builder();
        // The log, core log and overlay pools start from one core thread and allow up to ten,
        // independent of the processor count.
        naviLogNetThreadPoolBuilder.setCorePoolSize(1);
        naviLogNetThreadPoolBuilder.allowCoreThreadTimeOut();
        naviLogNetThreadPoolBuilder.setMaxPoolSize(10);
        naviLogNetThreadPoolBuilder.setWorkQueue(naviLogWorkQueue);
        naviLogNetThreadPoolBuilder.setThreadName("sctx-log-threadPool");
        logThreadPool = ManagedThreadPool.create(naviLogNetThreadPoolBuilder.build());
        logThreadPool.setRejectedExecutionHandler(new ThreadPoolExecutor.AbortPolicy());
        //核心层日志发送线程池
        LinkedBlockingQueue<Runnable> coreLogWorkQueue = new LinkedBlockingQueue<Runnable>();
        ThreadPoolConfig.Builder coreLogThreadPoolBuilder = new ThreadPoolConfig.Builder();
        coreLogThreadPoolBuilder.setCorePoolSize(1);
        coreLogThreadPoolBuilder.allowCoreThreadTimeOut();
        coreLogThreadPoolBuilder.setMaxPoolSize(10);
        coreLogThreadPoolBuilder.setWorkQueue(coreLogWorkQueue);
        coreLogThreadPoolBuilder.setThreadName("sctx-core-log-threadPool");
        coreLogThreadPool = ManagedThreadPool.create(coreLogThreadPoolBuilder.build());
        coreLogThreadPool.setRejectedExecutionHandler(new ThreadPoolExecutor.AbortPolicy());

        //线路渲染的线程池
        LinkedBlockingQueue<Runnable> overlayWorkQueue = new LinkedBlockingQueue<Runnable>();
        ThreadPoolConfig.Builder overlayThreadPoolBuilder = new ThreadPoolConfig.Builder();
        overlayThreadPoolBuilder.setCorePoolSize(1);
        overlayThreadPoolBuilder.allowCoreThreadTimeOut();
        overlayThreadPoolBuilder.setMaxPoolSize(10);
        overlayThreadPoolBuilder.setWorkQueue(overlayWorkQueue);
        overlayThreadPoolBuilder.setThreadName("sctx-overlay-threadPool");
        overlayThreadPool = ManagedThreadPool.create(overlayThreadPoolBuilder.build());
        overlayThreadPool.setRejectedExecutionHandler(new ThreadPoolExecutor.AbortPolicy());

        //AJX回调的线程池
        LinkedBlockingQueue<Runnable> ajxWorkQueue = new LinkedBlockingQueue<Runnable>();
        ThreadPoolConfig.Builder ajxThreadPoolBuilder = new ThreadPoolConfig.Builder();
        // The AJX and statistics pools combine the CPU-scaled core size with a maximum of ten.
        ajxThreadPoolBuilder.setCorePoolSize(corePoolSize);
        ajxThreadPoolBuilder.allowCoreThreadTimeOut();
        ajxThreadPoolBuilder.setMaxPoolSize(10);
        ajxThreadPoolBuilder.setWorkQueue(ajxWorkQueue);
        ajxThreadPoolBuilder.setThreadName("sctx-ajx-threadPool");
        ajxThreadPool = ManagedThreadPool.create(ajxThreadPoolBuilder.build());
        ajxThreadPool.setRejectedExecutionHandler(new ThreadPoolExecutor.AbortPolicy());

        LinkedBlockingQueue<Runnable> statisticsWorkQueue = new LinkedBlockingQueue<Runnable>();
        ThreadPoolConfig.Builder statisticsThreadPoolBuilder = new ThreadPoolConfig.Builder();
        statisticsThreadPoolBuilder.setCorePoolSize(corePoolSize);
        statisticsThreadPoolBuilder.allowCoreThreadTimeOut();
        statisticsThreadPoolBuilder.setMaxPoolSize(10);
        statisticsThreadPoolBuilder.setWorkQueue(statisticsWorkQueue);
        statisticsThreadPoolBuilder.setThreadName("sctx-statistics-threadPool");
        statisticsThreadPool = ManagedThreadPool.create(statisticsThreadPoolBuilder.build());
        statisticsThreadPool.setRejectedExecutionHandler(new ThreadPoolExecutor.AbortPolicy());

    }

    /**
    * 销毁线程池
    */
    public static void destroy() {
        // The unlocked null check returns at once when nothing is built; the check is repeated
        // under the same class lock getInstance uses, so two destroy calls cannot shut the pools
        // down twice and no holder is created partway through teardown.
        if (instance != null) {
            synchronized (ThreadPoolExecutorUtil.class) {
                if (instance != null) {
                    // Each pool is shut down and then its field cleared; a caller still holding
                    // this old holder afterwards reaches the null checks in the execute methods
                    // and its tasks are dropped silently.
                    instance.threadPool.shutdown();
                    instance.threadPool = null;
                    instance.mapNetThreadPool.shutdown();
                    instance.mapNetThreadPool = null;
                    instance.naviNetThreadPool.shutdown();
                    instance.naviNetThreadPool = null;
                    instance.logThreadPool.shutdown();
                    instance.logThreadPool = null;
                    instance.overlayThreadPool.shutdown();
                    instance.overlayThreadPool = null;
                    instance.ajxThreadPool.shutdown();
                    instance.ajxThreadPool = null;
                    instance.coreLogThreadPool.shutdown();
                    instance.coreLogThreadPool = null;
                    instance.statisticsThreadPool.shutdown();
                    instance.statisticsThreadPool = null;
                    // Cleared last, so the next getInstance call builds a new holder with fresh
                    // pools.
                    instance = null;
                }
            }
        }
    }

    public static ThreadPoolExecutorUtil getInstance() {
        // Unlocked fast path: once built, the holder is returned without taking the class lock.
        if (null == instance) {
            synchronized (ThreadPoolExecutorUtil.class) {
                // Re-checked inside the lock so threads that raced past the first check still
                // create only one holder.
                if (null == instance) {
                    instance = new ThreadPoolExecutorUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 执行任务
     */
    public void execute(Runnable command) {
        try {
            if (threadPool != null) {
                // Submits to the pool's executor; a rejection or any other Throwable from
                // submission lands in the catch and is printed.
                threadPool.executor.execute(command);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void executeAjxCallback(Runnable command) {
        try {
            if (ajxThreadPool != null) {
                // AJX callbacks get the same skip-if-null, print-on-failure handling as execute.
                ajxThreadPool.executor.execute(command);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void executeCoreLog(Runnable command) {
        try {
            if (coreLogThreadPool != null) {
                // Unlike execute, errors from submitting to the core log pool are swallowed
                // without printing.
                coreLogThreadPool.executor.execute(command);
            }
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * 执行Log上传任务
     */
    public void executeLog(Runnable command) {
        try {
            if (logThreadPool != null) {
                // Rejected log upload tasks are discarded silently, as with the core log pool.
                logThreadPool.executor.execute(command);
            }
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * 执行地图网络任务
     */
    public void executeMapNet(Runnable command) {
        try {
            if (mapNetThreadPool != null) {
                // Failures are printed rather than rethrown, so a refused map network task is
                // simply lost.
                mapNetThreadPool.executor.execute(command);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行导航网络任务
     */
    public void executeNaviNet(Runnable command) {
        try {
            if (naviNetThreadPool != null) {
                // Navigation network tasks follow the same skip-if-null, print-on-failure
                // handling.
                naviNetThreadPool.executor.execute(command);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行线路渲染任务
     */
    public void executeOverlay(Runnable command) {
        try {
            if (overlayThreadPool != null) {
                // Overlay rendering tasks are dropped with a printed stack trace if submission
                // fails.
                overlayThreadPool.executor.execute(command);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes statistics work to its own pool; like the log methods it hides every submission
     * error.
     */
    public void executeStatistics(Runnable command) {
        try {
            if (statisticsThreadPool != null) {
                statisticsThreadPool.executor.execute(command);
            }
        } catch (Throwable e) {
            // 忽略异常
        }
    }
}
