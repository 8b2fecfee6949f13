/*
 * Hands tasks to one lazily created TaskThreadPool whose core threads may time out when idle.
 * After each submission it checks the queue length and asks TaskSchedulerDowngrade to downgrade
 * the scheduler when more than 64 tasks wait.
 */
package com.amap.api.services.support;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskScheduler2
{
  public volatile TaskThreadPool executor;

  public TaskScheduler2()
  {
    new LinkedList<>();
    new AtomicBoolean(false);
  }

  public final void execute(com.autonavi.scheduler.api.TaskRunnable paramTaskRunnable)
  {
    // the pool is created lazily with double-checked locking
    if (this.executor == null) {
      // The lock is the pool class, shared by every scheduler instance, and volatile lets the
      // unlocked read see a fully built pool.
      synchronized (TaskThreadPool.class) {
        if (this.executor == null) {
          this.executor = new TaskThreadPool();
          this.executor.allowCoreThreadTimeOut(true);
        }
      }
    }

    this.executor.execute(paramTaskRunnable);

    int i = this.executor.getQueue().size();

    // The queue is measured after the task is handed in, so 65 waiting tasks trigger the downgrade
    // and 64 do not.
    if (i > 64.0D)
      TaskSchedulerDowngrade.downgradeTaskScheduler("Queue's size over 64, queueSize:" + i);
  }
}
