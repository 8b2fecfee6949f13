/*
 * Provides one shared pool of three worker threads, created lazily through double-checked locking
 * in getInstance. The executor and its two-slot queue are static, so every instance uses the same
 * pool. execute rebuilds the executor around that same queue if it has been shut down, and logs
 * the pool's state after each submission. shutdown2 stops the pool and cancels the tasks still
 * waiting in the queue.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 单例化线程池
 *
 */
public class SingletonThreadPool {
    // 静态变量，存储唯一实例
    public static volatile SingletonThreadPool instance;
    // 专门的线程池
    public static ExecutorService executor;
    // 空闲线程存活时间单位
    public static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    // 构造方法
    public SingletonThreadPool() {
        createExecutor();
    }

    /**
     * 获取单例实例的方法
     */
    public static SingletonThreadPool getInstance() {
        // The volatile instance makes the unlocked first read see a fully constructed object. The
        // second check inside the lock stops two threads that both saw null from building two
        // pools.
        if (instance == null) {
            // 第一次检查，避免不必要的加锁
            synchronized (SingletonThreadPool.class) {
                if (instance == null) {
                    // 第二次检查，确保实例在其他线程已经创建后不会再创建
                    instance = new SingletonThreadPool();
                }
            }
        }
        return instance;
    }


    /**
     * 自定义线程池：  队列容量为2
     */
    public static final BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(2);

    // 打印Executor Service的所有信息
    public static void logExecutorInfo() {
        // 获得当前的ThreadPoolExecutor
        ThreadPoolExecutor tpe = (ThreadPoolExecutor) executor;

        // executor must already have been created, because every read below dereferences it.
        // Keep-alive is reported in seconds.
        FileTransferLog.info("SingletonThreadPool", "Executor Service Information:");
        FileTransferLog.info("SingletonThreadPool", "Active Threads: " + tpe.getActiveCount());
        FileTransferLog.info("SingletonThreadPool", "Largest Pool Size: " + tpe.getLargestPoolSize());
        FileTransferLog.info("SingletonThreadPool", "Pool Size: " + tpe.getPoolSize());
        FileTransferLog.info("SingletonThreadPool", "Queued Tasks: " + tpe.getQueue().size());
        FileTransferLog.info("SingletonThreadPool", "Completed Tasks: " + tpe.getCompletedTaskCount());
        FileTransferLog.info("SingletonThreadPool", "Rejected Policy: " + tpe.getRejectedExecutionHandler());
        FileTransferLog.info("SingletonThreadPool", "Core Pool Size: " + tpe.getCorePoolSize());
        FileTransferLog.info("SingletonThreadPool", "Maximum Pool Size: " + tpe.getMaximumPoolSize());
        FileTransferLog.info("SingletonThreadPool", "Keep Alive Time: " + tpe.getKeepAliveTime(TimeUnit.SECONDS) + " seconds");
        FileTransferLog.info("SingletonThreadPool", "Is Shutdown: " + tpe.isShutdown());
        FileTransferLog.info("SingletonThreadPool", "Is Terminated: " + tpe.isTerminated());
    }


    /**
     * 关闭线程池
     */
    public synchronized void shutdown2() {
        // Synchronized like execute, so a shutdown cannot interleave with a submission or with
        // rebuilding the executor.
        if (executor != null) {
            shutdownExecutor();
        }
    }

    /**
     * 创建线程池实例的方法
     */
    public final void createExecutor() {
        // Core and maximum sizes are both 3, so the pool never grows past three threads. With
        // three tasks running and two queued, a sixth submission evicts the oldest queued task and
        // takes its place in the queue.
        executor = new ThreadPoolExecutor(3, 3,
                10, keepAliveUnit, workQueue,
                new ThreadPoolExecutor.DiscardOldestPolicy()//队列已满时丢弃最早排队的任务
        );
    }

    /**
     * 线程池存在新任务执行
     */
    public synchronized void execute(Runnable runnable) {
        // After shutdown2, a fresh executor is built on the same static queue, so later
        // submissions still run.
        if(executor.isShutdown()){
            createExecutor();//线程池实例已经被销毁会新建实例
        }
        executor.execute(runnable);
        logExecutorInfo();
    }

    /**
     * 直接关闭线程池，不再使用，以释放线程池占用的资源。
     * 尚未执行的任务将被取消。
     */
    public final void shutdownExecutor() {
        if (executor != null) {
            try {
                // 检查线程池是否已经终止
                if (!executor.awaitTermination(0, TimeUnit.SECONDS)) {
                    FileTransferLog.info("SingletonThreadPool", "shutdown() before");
                    // 取消所有未完成的任务
                    executor.shutdown();
                    executor.shutdownNow();
                    FileTransferLog.info("SingletonThreadPool", "shutdown() after");
                }
            } catch (InterruptedException e) {
                FileTransferLog.info("SingletonThreadPool", "shutdown() exception:" + Log.getStackTraceString(e));
            }
        }
    }

}
