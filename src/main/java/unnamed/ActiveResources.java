/*
 * Keeps the resources currently in use, keyed by Key, as weak references tied to one
 * ReferenceQueue. A background thread blocks on that queue. When the garbage collector enqueues a
 * reference whose EngineResource is gone, the thread drops the map entry. If the entry kept its
 * underlying Resource, the thread wraps it in a new EngineResource and passes it to the listener
 * through onResourceReleased. activate and deactivate replace or remove entries and reset the old
 * reference. get returns the live wrapper, or null after cleaning up a reference that has already
 * been collected. Because cleanup calls the listener directly, setListener must run before any
 * cacheable retained entry is collected.
 */
package unnamed;

import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

//正在使用的资源的管理类，用weak引用持有资源
public final class ActiveResources {

    /**
     * When true, each memory-cacheable entry also holds its Resource strongly, so the Resource
     * outlives the collected wrapper and can be given back to the listener.
     */
    public final boolean isActiveResourceRetentionAllowed;
    /**
     * Runs the single queue-draining task that the constructor submits; that task keeps running
     * until isShutdown is seen.
     */
    public final Executor monitorExecutor;

    /**
     * Every access in this class happens while holding this object's monitor, either through
     * synchronized methods or synchronized(this).
     */
    @VisibleForTesting
    public final Map<Key, ResourceWeakReference> activeResources = new HashMap<>();

    /**
     * The GC enqueues references here once their EngineResource is only weakly reachable; only
     * cleanReferenceQueue takes from it.
     */
    public final ReferenceQueue<EngineResource<?>> resourceReferenceQueue = new ReferenceQueue<> ();
    public EngineResource.ResourceListener listener;

    @Nullable
    public volatile ResourceRemovedListener cleanupListener;
    /**
     * The loop checks this only between blocking remove() calls, so it takes effect after the next
     * dequeue or interrupt.
     */
    public volatile boolean isShutdown;


    public ActiveResources(boolean isActiveResourceRetentionAllowed) {
        //创建Executor
        this(
                isActiveResourceRetentionAllowed,
                Executors.newSingleThreadExecutor(
                        new ThreadFactory() {
                            @Override
                            public Thread newThread(@NonNull final Runnable r) {
                                return new Thread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // Process.setThreadPriority acts on the calling
                                                // thread, so it is called inside the new thread
                                                // before the task runs.
                                                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                                                r.run();
                                            }
                                        },
                                        "glide-active-resources");
                            }
                        }));
    }



    /**
     * The drain loop is submitted at once and occupies one executor thread for as long as the loop
     * runs.
     */
    @VisibleForTesting
    public ActiveResources(boolean isActiveResourceRetentionAllowed, Executor monitorExecutor) {
        this.isActiveResourceRetentionAllowed = isActiveResourceRetentionAllowed;
        this.monitorExecutor = monitorExecutor;

        //使用线程池，去检查
        monitorExecutor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        cleanReferenceQueue();
                    }
                });

    }

    //设置监听
    public void setListener(EngineResource.ResourceListener listener) {
        // Takes the listener's monitor first and then this object's, so other code locking both
        // should use the same order.
        synchronized (listener) {
            synchronized (this) {
                this.listener = listener;
            }
        }
    }

    // 添加到缓存。。列表
    public synchronized void activate(Key key, EngineResource<?> resource) {
        // Registering with the shared queue is what lets the collection of this resource reach
        // cleanReferenceQueue.
        ResourceWeakReference toPut =
                new ResourceWeakReference(
                        key, resource, resourceReferenceQueue, isActiveResourceRetentionAllowed);

        ResourceWeakReference removed = activeResources.put(key, toPut);
        if (removed != null) {
            // Dropping the replaced reference's retained Resource means that, if it is still
            // dequeued later, cleanupActiveReference finds resource null and returns after the map
            // removal.
            removed.reset();
        }

    }

    public synchronized void deactivate(Key key) {
        ResourceWeakReference removed = activeResources.remove(key);
        if (removed != null) {
            removed.reset();
        }
    }



    /**
     * The map removal and the checks run under the lock; creating and reporting the new
     * EngineResource run outside it.
     */
    public void cleanupActiveReference(@NonNull ResourceWeakReference ref) {

        synchronized (this) {
            activeResources.remove(ref.key);

            // Returns early for non-cacheable entries, for entries created while retention was
            // off, and for entries emptied by reset.
            if (!ref.isCacheable || ref.resource == null) {
                return;
            }
        }
        // The old wrapper has already been collected, so the retained Resource is wrapped anew
        // before it is reported.
        EngineResource<?> newResource =
                new EngineResource<>(ref.resource, true, false, ref.key,
                        listener);

        listener.onResourceReleased(ref.key, newResource);
    }

    //清除回收的弱引用资源
    public void cleanReferenceQueue() {
        while (!isShutdown) {
            try {
                //如果是弱引用，对象被回收时会加入引用队列，引用队列取出对象，将弱引用对象删除掉
                ResourceWeakReference ref = (ResourceWeakReference) resourceReferenceQueue.remove();
                cleanupActiveReference(ref);

                // This section for testing only.
                ResourceRemovedListener current = cleanupListener;
                if (current != null) {
                    current.onResourceRemoved();
                }
                // End for testing only.
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop then goes on unless isShutdown is set.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Nullable
    public synchronized EngineResource<?> get(Key key) {
        ResourceWeakReference activeRef = activeResources.get(key);
        if (activeRef == null) {
            return null;
        }

        EngineResource<?> active = activeRef.get();
        // The referent was collected before the background thread reached it, so cleanup runs
        // here, still under the lock, and null is returned.
        if (active == null) {
            //被回收了话
            cleanupActiveReference(activeRef);
        }
        return active;
    }





    //用weakReference封装正在使用的资源
    @VisibleForTesting
    public static final class ResourceWeakReference extends WeakReference<EngineResource<?>> {
        public final Key key;
        public final boolean isCacheable;
        @Nullable public Resource<?> resource;

// gc中，如果判断出对象需要足够回收的，会把对像加入引用队列
        public ResourceWeakReference(
                @NonNull Key key,
                @NonNull EngineResource<?> referent,
                @NonNull ReferenceQueue<? super EngineResource<?>> queue,
                boolean isActiveResourceRetentionAllowed) {
            super(referent, queue);
            this.key = Preconditions2.checkNotNull(key);
            // For example, a cacheable referent with retention off gets resource null but
            // isCacheable true, so cleanup removes the entry and reports nothing.
            this.resource =
                    referent.isMemoryCacheable() && isActiveResourceRetentionAllowed
                            ? Preconditions2.checkNotNull(referent.getResource())
                            : null;
            isCacheable = referent.isMemoryCacheable();
        }


        /**
         * Clears the retained Resource and the referent so that this entry no longer keeps either
         * one alive.
         */
        public void reset() {
            resource = null;
            clear();
        }
    }



    @VisibleForTesting
    public interface ResourceRemovedListener {
        void onResourceRemoved();
    }
}
