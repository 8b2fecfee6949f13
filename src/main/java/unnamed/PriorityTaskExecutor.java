/*
 * Runs background work on a shared thread pool whose queue is ordered by task priority, and
 * schedules idle-time work on a looper. Callers get the single instance through getInstance and
 * submit runnables. Each runnable is wrapped in a PriorityTask whose priority PriorityComparator
 * reads in the pool's PriorityBlockingQueue, so smaller values run first. In debug builds, both
 * task runs and idle handlers are timed through PerfTimer around the wrapped call.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;

import com.amap.api.services.support.StringBuilderFinish;
import com.amap.api.services.a.SchedulerThreadPoolExecutor;
import com.amap.api.services.support.NamedTask;
import com.amap.bundle.EmptyTask;
import com.autonavi.common.utils.DebugConstant;

import java.util.Comparator;
import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class PriorityTaskExecutor {
	/**
	 * 支持优先级的执行任务
	 */
	public static final class PriorityTask extends NamedTask {
		/**
		 * Smaller values sort first in the executor's queue; submit uses 2 and submitTask uses 3.
		 */
		public final int priority;

		/**
		 * 执行的任务
		 */
		public final Runnable task;

		/**
		 * 任务执行的回调
		 */
		public final PriorityTaskCallback callback;

		/**
		 * This constructor always sets the callback to null, so the callback hooks in run are
		 * skipped for tasks built here.
		 */
		public PriorityTask(String name, Runnable task, int priority) {
			super(name);
			this.task = task;
			this.priority = priority;
			this.callback = null;
		}

		@Override
		public final Runnable getTask() {
			return this.task;
		}

		@Override
		public final void run() {
			// With a null task, run does nothing.
			if (this.task != null) {
				long start = SystemClock.currentThreadTimeMillis();
				if (this.callback != null) {
					this.callback.onFailed();
				}

				// In debug builds the start time goes into PerfTimer.jobStartTime before the task
				// runs, and logJobCost records the cost under the task's description afterwards.
				boolean debug = DebugConstant.DEBUG;
				if (debug) {
					this.task.toString();
					if (debug) {
						PerfTimer.jobStartTime.set(SystemClock.elapsedRealtime());
					} else {
						PerfTimer.JobObserver recorder = PerfTimer.listener;
					}
				}
				this.task.run();
				if (debug) {
					PerfTimer.logJobCost(this.task.toString());
				}

				if (this.callback != null) {
					this.callback.onPrepared();
				}
			}
		}

		/**
		 * 优先级 1、2 和其他值分别显示为 3、7、11
		 */
		@Override
		public final String toString() {
			StringBuilder builder = new StringBuilder().append(this.name).append("[");
			int priority = this.priority;
			return StringBuilderFinish.finish(builder, priority != 1 ? priority != 2 ? 11 : 7 : 3, "]");
		}
	}

	/**
	 * 单例内部类
	 */
	public static final class InstanceHolder {
		/**
		 * The holder class is initialized on the first getInstance call, and JVM class
		 * initialization makes that single creation thread-safe without locking.
		 */
		public static final PriorityTaskExecutor instance = new PriorityTaskExecutor();
	}
	
	/**
	 * 单例
	 */
	public static PriorityTaskExecutor getInstance() {
		return InstanceHolder.instance;
	}

	public volatile Handler handler;
	
	public final SchedulerThreadPoolExecutor executor;

	public PriorityTaskExecutor() {
		// Pool size is derived from the CPU count. With 8 processors the maximum is 8*2+1 = 17,
		// the queue's initial capacity is also 17, and the core size is max(2, min(7, 4)) = 4.
		// With 1 processor the core size is raised to 2 and the maximum is 3.
		int coreSize = Runtime.getRuntime().availableProcessors();
		int maximumPoolSize = (coreSize * 2) + 1;
		int initialCapacity = maximumPoolSize;
		coreSize = Math.max(2, Math.min(coreSize - 1, 4));
		
		ThreadFactory threadFactory = new NamedThreadFactory.JobThreadFactory();
		Comparator<Runnable> priorityComparator = new PriorityComparator();
		
		// A PriorityBlockingQueue is unbounded, so initialCapacity only sets its starting size.
		PriorityBlockingQueue<Runnable> workQueue = 
				new PriorityBlockingQueue<Runnable>(initialCapacity, priorityComparator);
		
		this.executor = new SchedulerThreadPoolExecutor(
				coreSize, maximumPoolSize, 30L, TimeUnit.SECONDS, workQueue, threadFactory);
	}

	/**
	 * Plain runnables get priority 2, so they are taken ahead of EmptyTask submissions at priority
	 * 3.
	 */
	public final void submit(Runnable runnable) {
		executeWithPriority(2, runnable, null);
	}

	public final void submitTask(EmptyTask task) {
		executeWithPriority(3, task, null);
	}

	/**
	 * 带优先级的任务执行, 数值越小越先执行
	 */
	public final void executeWithPriority(final int priority, final Runnable task, String taskName) {
		// The null check runs only in debug builds; otherwise a null task is still wrapped and
		// queued, and its run does nothing.
		if (DebugConstant.DEBUG) {
			Objects.requireNonNull(task, "Runnable == null");
		}
		int mode = SchedulerConfig.mode;

		// Every runnable handed to the pool from here is a PriorityTask, which the comparator can
		// order by priority.
		this.executor.execute(new PriorityTask(taskName, task, priority));
	}

	/**
	 * 添加 MessageQueue.IdleHandler 回调
	 */
	public static void addIdleHandler2(final MessageQueue.IdleHandler handler) {
		int mode = SchedulerConfig.mode;
		// The wrapper delegates to the given handler and returns its result, so when the handler
		// returns false the message queue removes the wrapper after one call.
		MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
			/**
			 * 返回 PriorityTaskExecutor 的类名与 handler 的描述
			 */
			@Override
			public final String toString() {
				return PriorityTaskExecutor.class.getSimpleName() + "#" + handler;
			}

			@Override
			public final boolean queueIdle() {
				boolean debug = DebugConstant.DEBUG;
				if (debug) {
					handler.toString();
					if (debug) {
						PerfTimer.jobStartTime.set(SystemClock.elapsedRealtime());
					} else {
						PerfTimer.JobObserver recorder = PerfTimer.listener;
					}
				}
				boolean keep = handler.queueIdle();
				if (debug) {
					PerfTimer.logJobCost(handler.toString());
				}

				return keep;
			}
		};

		// From API 23 the main looper's queue can be reached from any thread, so the handler is
		// always added to the main thread.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Looper.getMainLooper().getQueue().addIdleHandler(idleHandler);
		} else if (Looper.myLooper() == Looper.getMainLooper()) {
			Looper.myQueue().addIdleHandler(idleHandler);
		} else {
			// On any other thread a looper is prepared if missing and Looper.loop() is entered,
			// which blocks the calling thread in its message loop so the idle handler can run
			// there.
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}
			Looper.myQueue().addIdleHandler(idleHandler);
			Looper.loop();
		}
	}
}
