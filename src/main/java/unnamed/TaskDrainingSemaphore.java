/*
 * A semaphore whose waiting threads run tasks queued for their own thread while they wait. Each
 * thread has a RunnableQueue in the shared weak map RunnableQueue.threadInstances. While waiting,
 * that queue's looper field points at this semaphore, so signal() can find the thread and wake it
 * through queue.semaphore. The previous looper is restored in finally, which lets waits on
 * different semaphores nest on one thread.
 */
package unnamed;

import java.util.WeakHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class TaskDrainingSemaphore {
   /**
    * The semaphore starts with zero permits, so every wait blocks until signal() is called.
    */
   public final Semaphore permits = new Semaphore(0);

   public final void signal() {
      // The permit is released before any waiter is woken, so the woken thread's
      // permits.tryAcquire can find it.
      permits.release();
      WeakHashMap<Thread, RunnableQueue> instances = RunnableQueue.threadInstances;
      synchronized (instances) {
         // wake every thread currently waiting on this semaphore
         for (RunnableQueue queue : instances.values()) {
            if (queue.looper == this) {
               queue.semaphore.release();
            }
         }
      }
   }

   // While waiting, tasks posted to the current thread's queue are run.
   public final boolean tryAcquire(long timeout, TimeUnit unit) throws InterruptedException {
      long timeoutMillis = TimeUnit.MILLISECONDS.convert(timeout, unit);
      Thread thread = Thread.currentThread();
      WeakHashMap<Thread, RunnableQueue> instances = RunnableQueue.threadInstances;
      RunnableQueue queue;
      // The per-thread queue is created lazily under the map's lock. Weak keys let it be dropped
      // once its thread is gone.
      synchronized (instances) {
         queue = instances.get(thread);
         if (queue == null) {
            queue = new RunnableQueue();
            instances.put(thread, queue);
         }
      }

      // The outer wait's semaphore is saved here so that a nested wait can hand the looper back to
      // it.
      TaskDrainingSemaphore previous = queue.looper;
      queue.looper = this;
      Semaphore waiter = queue.semaphore;

      try {
         if (permits.tryAcquire()) {
            return true;
         }

         long start = System.currentTimeMillis();
         while (true) {
            Runnable task = queue.remove();
            if (task == null) {
               // At least one wake permit is taken, and all pending ones at once, so several
               // signals cause one wake. Each pass waits up to the full timeout. For example, a
               // 100 ms timeout woken at 60 ms without a permit can wait another 100 ms.
               if (!waiter.tryAcquire(Math.max(1, waiter.availablePermits()), timeoutMillis, TimeUnit.MILLISECONDS)) {
                  return false;
               }
               // A wake without a permit, for example because another thread took it, loops back
               // to run tasks and wait again.
               if (permits.tryAcquire()) {
                  return true;
               }
               // Total elapsed time is only checked after a wake.
               if (System.currentTimeMillis() - start >= timeoutMillis) {
                  return false;
               }
            } else {
               // Tasks run on this waiting thread, and can themselves wait on a semaphore, nesting
               // the looper.
               task.run();
            }
         }
      } finally {
         queue.looper = previous;
      }
   }

   // While waiting, tasks posted to the current thread's queue are run.
   public final void acquire() throws InterruptedException {
      Thread thread = Thread.currentThread();
      WeakHashMap<Thread, RunnableQueue> instances = RunnableQueue.threadInstances;
      RunnableQueue queue;
      synchronized (instances) {
         queue = instances.get(thread);
         if (queue == null) {
            queue = new RunnableQueue();
            instances.put(thread, queue);
         }
      }

      TaskDrainingSemaphore previous = queue.looper;
      queue.looper = this;
      Semaphore waiter = queue.semaphore;

      try {
         if (permits.tryAcquire()) {
            return;
         }

         while (true) {
            Runnable task = queue.remove();
            if (task == null) {
               // Like the timed wait, this drains every pending wake permit, but blocks with no
               // limit.
               waiter.acquire(Math.max(1, waiter.availablePermits()));
               if (permits.tryAcquire()) {
                  return;
               }
            } else {
               task.run();
            }
         }
      } finally {
         queue.looper = previous;
      }
   }
}
