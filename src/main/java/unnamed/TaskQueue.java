/*
 * Implements a BlockingQueue over a PriorityQueue of WeightedTask so a worker pool can hold back
 * heavy tasks while a scheduling mode is in force. Producers go through enqueue, which offers the
 * task, notifies the listener after an empty spell, reports backlog once per size threshold and
 * signals one waiter. Consumers in take and timed poll loop on peekReady, which decides from the
 * head's weight, the mode and skipCount whether the head may run, re-checking at most every
 * maxWaitMs while a head is held back. In mode 2 each wait feeds accumulateDelay, which can end
 * the window by switching mode to 3.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.amap.api.services.support.WeightedTask;

import java.util.Collection;
import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Priority-ordered blocking queue of WeightedTask tasks, all guarded by one ReentrantLock. take and
 * poll(timeout) hand out a task only when peekReady marks it runnable, so heavier tasks can be
 * held back under the current mode.
 */
public final class TaskQueue implements BlockingQueue {
    /**
     * Signalled by enqueue, addAll, wakeWaiters and by take and poll after a head swap; take and
     * poll wait on it, with a maxWaitMs cap only while a head exists but is not ready.
     */
    public final Condition notEmpty;
    /**
     * Total scheduling delay allowed in mode 2 before accumulateDelay switches to mode 3.
     */
    public final long maxBusyMs;
    /**
     * Time measured from windowStart after which accumulateDelay ends mode 2 by switching to mode
     * 3.
     */
    public final long maxIdleMs;
    /**
     * The cap applies only when the head exists but is held back; with an empty queue take and
     * poll wait for a signal instead.
     */
    public final long maxWaitMs = 100L;    // 队列空转时的最大等待

    /**
     * Created with a null comparator, so WeightedTask ordering comes from its own natural ordering. Capacity
     * is unbounded, which is why put and offer never block.
     */
    public final PriorityQueue<WeightedTask> queue;
    /**
     * Guards the heap for every queue operation, and the scheduling fields while take, poll and
     * enqueue run; take and poll acquire it interruptibly.
     */
    public final ReentrantLock lock;

    /**
     * Read into a local before each use; when null, empty and enqueue notifications are simply
     * dropped.
     */
    public QueueListener listener;

    // 任务调度相关
    public int mode;           // Mode [1:Normal 2:Slide window 3:Window expired]
    public int skipLimit;      // Number of skips
    public int skipCount = 0;  // Number of skipped tasks under current mode

    // 滑动窗口
    public long lastDelay = 0; // Start of the last wait
    public long lastTimestamp = 0; // End of the last wait
    public long windowStart;   // The window's starting timestamp
    public long accumulatedDelay;  // Accumulated schedule latency till now

    // 积压报警
    public int smallQueueThreshold = 168;      // 待处理任务达到this值时会报警一次
    /**
     * Each threshold is set to 0 once it has been reported, so every level fires at most once over
     * the queue's lifetime.
     */
    public int mediumQueueThreshold = 336;
    public int largeQueueThreshold = 840;

    public boolean latencyReported = false;    // 仅报告一次延迟
    public boolean headReplaced = false;
    /**
     * Set by peekReady when it finds the queue empty and cleared by enqueue of a non-internal
     * task, so onQueueEmpty and onTaskEnqueued alternate instead of repeating.
     */
    public boolean emptyNotified = false;

    /**
     * @param skipLimit 忽略次数
     */
    public TaskQueue(int skipLimit, long maxBusyMs, long maxIdleMs) {
        this(skipLimit, maxBusyMs, maxIdleMs, 0);
    }

    public TaskQueue(int skipLimit, long maxBusyMs, long maxIdleMs, int concurrency) {
        // Initial capacity 64 only sizes the backing array; the heap grows as tasks arrive.
        queue = new PriorityQueue<WeightedTask>(64, null);
        this.skipLimit = skipLimit;

        lock = new ReentrantLock();
        this.notEmpty = lock.newCondition();

        this.maxBusyMs = maxBusyMs;
        this.maxIdleMs = maxIdleMs;
        windowStart = 0L;
        accumulatedDelay = 0L;  // 从用户动作开始到现在队列的累计延迟
        // Starts in normal mode 1, where weights up to 5 run at once, 6 to 9 are rationed by
        // skipLimit and heavier tasks are held.
        mode = 1;
    }

    /**
     * Publishes one monitor counter describing the backlog: the head task's text, the size passed
     * in and how long the head has waited. An empty queue reports nothing.
     */
    public static void reportQueueStock(PriorityQueue queue, int size) {
        WeightedTask task = (WeightedTask) queue.peek();
        if (task == null) {
            return;
        }
        String taskInfo = task.toString();
        long delay = task.waitedMillis();
        JSONObject args = new JSONObject();
        try {
            args.put("first_task", taskInfo);
            args.put("count", size);
            args.put("delay", delay);
        } catch (JSONException e) {
            // A JSON failure is only printed; the counter is still committed with whatever fields
            // were already put.
            e.printStackTrace();
        }
        AppMonitor.Counter.commit("task_scheduler", "point_queue_stock", args.toString(), 1.0);
    }

    @Override
    public boolean add(Object o) {
        // The cast means a non-WeightedTask argument throws ClassCastException instead of being
        // queued.
        enqueue((WeightedTask) o);
        return true;
    }

    @Override
    public boolean addAll(Collection c) {
        boolean result;
        ReentrantLock lockHolder = this.lock;
        lockHolder.lock();
        try {
            // Bulk adds skip the listener and backlog reporting that enqueue does; signalAll wakes
            // every waiter since several tasks may have arrived at once.
            result = this.queue.addAll(c);
            if (!result) return false;
            this.notEmpty.signalAll();
        } finally {
            lockHolder.unlock();
        }
        return true;
    }

    @Override
    public void clear() {
        ReentrantLock lockHolder = this.lock;
        lockHolder.lock();
        try {
            this.queue.clear();
        } finally {
            lockHolder.unlock();
        }
    }

    @Override
    public boolean contains(Object o) {
        boolean result = false;
        ReentrantLock lockHolder = this.lock;
        lockHolder.lock();
        try {
            result = this.queue.contains(o);
        } finally {
            lockHolder.unlock();
        }
        return result;
    }

    @Override
    public boolean containsAll(Collection c) {
        boolean result;
        ReentrantLock lockHolder = this.lock;
        lockHolder.lock();
        try {
            result = this.queue.containsAll(c);
        } finally {
            lockHolder.unlock();
        }
        return result;
    }

    @Override
    public int drainTo(Collection c) {
        // Delegates with no limit, so every queued task is moved in priority order.
        return this.drainTo(c, Integer.MAX_VALUE);
    }

    @Override
    public Object element() {
        ReentrantLock lockHolder = this.lock;
        lockHolder.lock();
        try {
            // Throws NoSuchElementException on an empty queue, where peek returns null.
            return this.queue.element();
        } finally {
            lockHolder.unlock();
        }
    }

    @Override
    public boolean isEmpty() {
        return this.size() == 0;
    }

    @Override
    public Iterator<WeightedTask> iterator() {
        Iterator<WeightedTask> iterator;
        ReentrantLock lockHolder = this.lock;
        lockHolder.lock();
        try {
            // PriorityQueue's iterator walks the heap array rather than priority order, and the
            // walk runs after the lock has been released.
            iterator = this.queue.iterator();
        } finally {
            lockHolder.unlock();
        }
        return iterator;
    }

    public void enqueue(WeightedTask nextTask) {
        ReentrantLock lockHolder = lock;
        lockHolder.lock();
        try {
            // 入队
            queue.offer(nextTask);
            // Internal tasks neither reset emptyNotified nor trigger onTaskEnqueued, so only a
            // regular task ends an empty spell reported by peekReady.
            if (!nextTask.internal && emptyNotified) {
                emptyNotified = false;
                QueueListener listener = this.listener;
                if (listener != null) {
                    listener.onTaskEnqueued(nextTask);
                }
            }

            // 堆积监控
            if (largeQueueThreshold > 0) {
                PriorityQueue<WeightedTask> queue = this.queue;
                int size = queue.size();
                if (size >= largeQueueThreshold) {
                    largeQueueThreshold = 0;
                    reportQueueStock(queue, size);
                } else if (mediumQueueThreshold > 0) {
                    if (size >= mediumQueueThreshold) {
                        mediumQueueThreshold = 0;
                        reportQueueStock(queue, size);
                    } else if (smallQueueThreshold > 0) {
                        if (size >= smallQueueThreshold) {
                            smallQueueThreshold = 0;
                            reportQueueStock(queue, size);
                        }
                    }
                }
            }
            // One signal per added task wakes a single waiter; take and poll re-signal after a
            // head swap so another waiter can look.
            notEmpty.signal();
        } finally {
            lockHolder.unlock();
        }
    }

    public void wakeWaiters() {
        ReentrantLock lockHolder = lock;
        lockHolder.lock();
        try {
            // Wakes every blocked take or poll so each re-runs peekReady against the current mode
            // and skip count.
            notEmpty.signalAll();
        } finally {
            lockHolder.unlock();
        }
    }

    public TaskQueue setListener(QueueListener listener) {
        this.listener = listener;
        return this;
    }

    // 从优先级队列获取满足条件的可立即运行的任务
    public WeightedTask peekReady(PriorityQueue<WeightedTask> queue, int mode) {
        WeightedTask ret;
        ret = queue.peek();
        // onQueueEmpty fires once per empty spell; emptyNotified starts false, so the very first
        // empty check fires too.
        if (ret == null) {
            if (!emptyNotified) {
                emptyNotified = true;
                QueueListener listener = this.listener;
                if (listener != null) {
                    listener.onQueueEmpty();
                }
            }
            return null;
        }
        int weight = ret.weight;
        boolean runNow = false;
        if (weight <= 5) {
            if (mode == 2) {
                // A light task in mode 2 clears the delay tracking, so the next accumulateDelay
                // measures a fresh wait rather than overlapping the last one.
                accumulatedDelay = 0L;
                lastDelay = 0L;
                lastTimestamp = 0L;
            }
            runNow = true;
        } else if (mode == 1) {
            // 普通模式 [weight > 9 would be ignored]
            if (weight <= 9 && skipCount++ >= skipLimit) {
                skipCount = 0;
                runNow = true;
            }
        } else if (mode != 2) {
            // 滑动窗口模式下不执行；其他模式根据调度器的限流状态决定是否跳过
            TaskScheduler scheduler = TaskScheduler.SchedulerHolder.INSTANCE;
            // Throttling only counts when the scheduler uses its custom queue; otherwise the head
            // runs immediately.
            boolean throttled = TaskScheduler.USE_CUSTOM_QUEUE && scheduler.isThrottled;
            if (!throttled) {
                // use Executors original queue, run it directly
                runNow = true;
            } else if (skipCount++ >= skipLimit) {
                // whatever the task weight is
                skipCount = 0;
                runNow = true;
            }
        }
        // The decision is stored on the task itself, which is why take and poll test ret.ready.
        ret.ready = runNow;
        return ret;
    }

    // 如果是滑动窗口模式，计算记录调度延迟
    public void accumulateDelay(long start) {
        // start is 0 unless the caller began waiting in mode 2, so waits in other modes add
        // nothing.
        if (mode == 2 && start > 0) {
            long end = SystemClock.elapsedRealtime();
            long lastDelay = this.lastDelay;
            long delay;
            // Waits from several threads overlap, so only time outside the previous interval is
            // counted. E.g. previous wait 100..150 and this wait 90..170: 100-90 = 10 before it
            // plus 170-150 = 20 after, giving 30.
            if (lastDelay != 0L && start < this.lastTimestamp) {
                delay = start < lastDelay ? lastDelay - start : 0;
                delay += end - this.lastTimestamp;
            } else {
                delay = end - start;
            }
            this.lastDelay = start;
            this.lastTimestamp = end;

            // Idle expiry is tested before the delay is added, so an expired window switches to
            // mode 3 without counting this wait.
            long idle = SystemClock.elapsedRealtime() - windowStart;
            // Idle time is measured from windowStart, which TaskScheduler sets when it opens the
            // window, so the window expires maxIdleMs after that.
            if (idle >= maxIdleMs) {
                mode = 3;
                SystemClock.elapsedRealtime();
                return;
            }
            accumulatedDelay += delay;
            // E.g. maxBusyMs 500: 480 already accumulated plus a 30 ms wait gives 510, which ends
            // the window with mode 3.
            if (accumulatedDelay >= maxBusyMs) {
                mode = 3;
                SystemClock.elapsedRealtime();
            }
        }
    }

    public void reportLatency(WeightedTask task) {
        // Only the first task with a positive start delay is reported; afterwards every call
        // returns at once.
        if (latencyReported) {
            return;
        }
        // Tasks with zero or negative delay leave latencyReported false, so the next task is still
        // checked.
        long result = task.startDelayMillis();
        if (result > 0) {
            JSONObject args = new JSONObject();
            String key = task.toString();
            try {
                args.put("task", key);
                args.put("delay", result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppMonitor.Counter.commit("task_scheduler", "point_queue_latency",
                    args.toString(), 1.0);
            latencyReported = true;
        }
    }

    /**
     * 进入队列，优先级入队
     *
     * @param param o must be WeightedTask instance
     * @return true
     */
    @Override
    public boolean offer(Object param) {
        enqueue((WeightedTask) param);
        return true;
    }

    /**
     * 返回第一个元素，不删除
     *
     * @return WeightedTask
     */
    @Override
    public Object peek() {
        ReentrantLock lockHolder = this.lock;
        lockHolder.lock();
        try {
            return this.queue.peek();
        } finally {
            lockHolder.unlock();
        }
    }

    /**
     * 取出第一个元素
     *
     * @return WeightedTask
     */
    @Override
    public Object poll() {
        ReentrantLock lockHolder = this.lock;
        lockHolder.lock();
        try {
            // The untimed poll bypasses peekReady, so it returns the head whatever its weight or
            // the current mode.
            return this.queue.poll();
        } finally {
            lockHolder.unlock();
        }
    }

    @Override
    public void put(Object task) throws InterruptedException {
        // Never blocks, since the heap has no capacity limit.
        this.enqueue((WeightedTask) task);
    }

    @Override
    public int remainingCapacity() {
        // Integer.MAX_VALUE is the BlockingQueue convention for an unbounded queue.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object remove() {
        ReentrantLock lockHolder = this.lock;
        lockHolder.lock();
        try {
            // Throws NoSuchElementException on an empty queue.
            return this.queue.remove();
        } finally {
            lockHolder.unlock();
        }
    }

    @Override
    public boolean remove(Object o) {
        ReentrantLock lockHolder = this.lock;
        lockHolder.lock();
        try {
            return this.queue.remove(o);
        } finally {
            lockHolder.unlock();
        }
    }

    @Override
    public boolean removeAll(Collection c) {
        boolean retValue;
        ReentrantLock lockHolder = this.lock;
        lockHolder.lock();
        try {
            retValue = this.queue.removeAll(c);
        } finally {
            lockHolder.unlock();
        }

        return retValue;
    }

    @Override
    public boolean retainAll(Collection c) {
        boolean retValue;
        ReentrantLock lockHolder = this.lock;
        lockHolder.lock();
        try {
            retValue = this.queue.retainAll(c);
        } finally {
            lockHolder.unlock();
        }

        return retValue;
    }

    @Override
    public int size() {
        ReentrantLock lockHolder = this.lock;
        lockHolder.lock();
        try {
            return this.queue.size();
        } finally {
            lockHolder.unlock();
        }
    }

    /**
     * 从队列拉取任务
     *
     * @return WeightedTask
     * @throws InterruptedException
     */
    @Override
    public Object take() throws InterruptedException {
        ReentrantLock lockHolder = this.lock;
        // Locking interruptibly lets a thread interrupted while contending for the lock leave with
        // InterruptedException.
        lockHolder.lockInterruptibly();

        WeightedTask ret;
        try {
            PriorityQueue<WeightedTask> queue = this.queue;
            long start = 0L;
            // Loops until peekReady approves a head: an empty queue waits untimed for a signal,
            // while a held head waits at most maxWaitMs so skipCount advances and the task is
            // eventually released or the mode changes.
            while (true) {
                int mode = this.mode;
                ret = this.peekReady(queue, mode);
                if (ret != null && ret.ready) {
                    WeightedTask newHead = this.queue.poll();
                    // 检查不同线程中peek与poll之间有无堆顶新节点入队
                    if (ret != newHead) {
                        if (!headReplaced) {
                            headReplaced = true;
                        }
                        // 线程A返回旧任务，把move到新的堆顶
                        this.queue.remove(ret);
                        this.queue.offer(newHead);
                        // Wakes another waiter so the task put back into the heap is considered.
                        notEmpty.signal();
                    }
                    break;
                }
                // start is taken just before the wait, so accumulateDelay measures this wait's
                // length in mode 2.
                if (mode == 2) {
                    start = SystemClock.elapsedRealtime();
                }
                // 未取得可执行任务，阻塞
                long delay = this.maxWaitMs;
                if (ret != null && delay > 0) {
                    // Timeouts and early wakeups both fall through to accumulateDelay and a fresh
                    // peekReady check.
                    notEmpty.await(delay, TimeUnit.MILLISECONDS);
                } else {
                    notEmpty.await();
                }
                // 如果是滑动窗口调度模式，重新计算调度延迟
                accumulateDelay(start);
            }
            // 线程阻塞释放时返回可用任务
        } finally {
            lockHolder.unlock();
        }

        // ret is non-null here because the loop exits only with an approved task; latency
        // reporting runs after the lock is released.
        reportLatency(ret);
        return ret;
    }

    @Override
    public Object[] toArray() {
        ReentrantLock lockHolder = this.lock;
        lockHolder.lock();
        try {
            return this.queue.toArray();
        } finally {
            lockHolder.unlock();
        }
    }

    @Override
    public Object[] toArray(Object[] array) {
        ReentrantLock lockHolder = this.lock;
        lockHolder.lock();
        try {
            return this.queue.toArray(array);
        } finally {
            lockHolder.unlock();
        }
    }

    /**
     * 一次性从块队列转移任务到指定集合中
     *
     * @param c        集合容器
     * @param maxCount 最大转移数量
     * @return int 实际转移数量
     */
    @Override
    public int drainTo(Collection c, int maxCount) {
        // Follows the BlockingQueue contract: a null target or this queue itself is rejected, and
        // a non-positive maxCount returns 0 before locking.
        if (c == null) {
            throw new NullPointerException();
        }
        if (c == this) {
            throw new IllegalArgumentException();
        }
        if (maxCount <= 0) {
            return 0;
        }
        ReentrantLock lockHolder = this.lock;
        lockHolder.lock();
        try {
            PriorityQueue<WeightedTask> queue = this.queue;
            int retCount = Math.min(queue.size(), maxCount);
            // Tasks leave in priority order, bypassing peekReady, the listener and the mode rules;
            // e.g. 5 queued with maxCount 3 moves the top 3 and returns 3.
            for (int i = 0; i < retCount; i++) {
                c.add(queue.poll());
            }
            return retCount;
        } finally {
            lockHolder.unlock();
        }
    }

    @Override
    public boolean offer(Object task, long timeout, TimeUnit unit) throws InterruptedException {
        // The timeout is ignored because enqueue never blocks.
        this.enqueue((WeightedTask) task);
        return true;
    }

    // TimedPoll的生命周期
    @Override
    public Object poll(long timeout, TimeUnit unit) throws InterruptedException {
        // From here timeout holds nanoseconds and counts down across the waits.
        timeout = unit.toNanos(timeout);
        ReentrantLock lockHolder = this.lock;
        lockHolder.lockInterruptibly();

        WeightedTask ret = null;
        try {
            PriorityQueue<WeightedTask> queue = this.queue;
            long start = 0L;
            // A timeout of zero or less skips the loop, leaving ret null, so such a call returns
            // null without looking at the queue.
            while (timeout > 0) {
                ret = this.peekReady(queue, this.mode);
                if (ret == null || !ret.ready) {
                    if (this.mode == 2) {
                        start = SystemClock.elapsedRealtime();
                    }
                    // 阻塞，最长maxWaitMs
                    long delay = this.maxWaitMs;
                    // With a held head each wait is capped at maxWaitMs or the remaining timeout,
                    // and only the time actually waited is subtracted; e.g. 250 ms becomes 150 ms
                    // after one full 100 ms wait.
                    if (ret != null && delay > 0) {
                        delay = TimeUnit.MILLISECONDS.toNanos(delay);
                        delay = Math.min(timeout, delay);
                        timeout -= delay - this.notEmpty.awaitNanos(delay);
                    } else {
                        // With an empty queue the whole remaining time is waited on; awaitNanos
                        // returns what is left, zero or negative once it runs out.
                        timeout = this.notEmpty.awaitNanos(timeout);
                    }
                    accumulateDelay(start);
                    continue;
                }

                break;
            }

            // The head is polled even if ret.ready is false when the timeout ran out, so an unapproved
            // task can still be returned here.
            if (ret != null && timeout <= 0) {
                ret = queue.peek();
            }
            if (ret != null) {
                WeightedTask newHead = this.queue.poll();
                // 检查不同线程中peek与poll之间有无堆顶新节点入队
                if (ret != newHead) {
                    if (!this.headReplaced) {
                        this.headReplaced = true;
                    }
                    //  线程A返回旧任务，把move到新的堆顶
                    this.queue.remove(ret);
                    this.queue.offer(newHead);
                    notEmpty.signal();
                }
            }
        } finally {
            lockHolder.unlock();
        }

        // Latency is reported only when a task is actually returned.
        if (ret != null) {
            reportLatency(ret);
        }
        return ret;
    }

    /**
     * Both callbacks run while the queue lock is held: onQueueEmpty from peekReady in a consumer,
     * onTaskEnqueued from enqueue in a producer.
     */
    public interface QueueListener {
        void onQueueEmpty();

        void onTaskEnqueued(WeightedTask task);
    }
}
