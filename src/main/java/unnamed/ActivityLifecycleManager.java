/*
 * Keeps one process-wide registry of lifecycle listeners and passes lifecycle events on to them.
 * Registrations go through addListenerByType, which files each listener into one of five lists
 * according to its interface. Activity, page and foreground-state events then walk only the
 * matching list. Four of the lists hold weak references, so a listener stays registered only while
 * something else keeps it reachable; interceptors are held strongly. The foreground flag is the
 * one piece of derived state: onForeground and onBackground set it, and isForeground reads it.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.utils.os.UiExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Normally obtained through getInstance. The implicit public constructor still allows other
 * instances, and each of those would keep its own separate lists and flag.
 */
public final class ActivityLifecycleManager implements ActivityLifecycleCallbacks {
    /**
     * Listeners for create and destroy events. Each entry wraps one listener, and both adding and
     * removing compare listeners by identity. A listener that nothing else references is collected
     * and silently stops receiving events; an anonymous listener registered without keeping it
     * anywhere is an example.
     */
    public final List<WeakReference<ActivityLifecycleCallbacks.ActivityCreatedListener>> createdListeners = new ArrayList();
    /**
     * Receives onActivityStarted and onActivityStopped from the two activity dispatch methods.
     */
    public final List<WeakReference<ActivityLifecycleCallbacks.ActivityListener>> activityListeners = new ArrayList();
    /**
     * Receives page shown and hidden events from dispatchPageShown and dispatchPageHidden.
     */
    public final List<WeakReference<ActivityLifecycleCallbacks.PageListener>> pageListeners = new ArrayList();
    /**
     * Receives onForeground, onBackground and onExit.
     */
    public final List<WeakReference<ActivityLifecycleCallbacks.ForegroundListener>> stateListeners = new ArrayList();
    /**
     * Held directly rather than weakly, so an interceptor stays reachable until removeInterceptor
     * is called. Duplicates are filtered with contains, which uses equals rather than identity.
     */
    public final List<ActivityLifecycleCallbacks.Interceptor> interceptors = new ArrayList();
    /**
     * Starts false, so isForeground reports false until the first onForeground call. onForeground
     * sets it to true and onBackground to false; onExit leaves it unchanged.
     */
    public boolean foreground = false;

    /**
     * Static entry point used by the runnable that registerListener posts, so the add runs on the
     * main thread against the captured manager.
     */
    public static void addOnMainThread(ActivityLifecycleManager manager, ActivityLifecycleCallbacks.ScopedListener listener) {
        manager.addListenerByType(listener);
    }

    /**
     * Counterpart used by the runnable that unregisterListener posts.
     */
    public static void removeOnMainThread(ActivityLifecycleManager manager, ActivityLifecycleCallbacks.ScopedListener listener) {
        manager.removeListenerByType(listener);
    }

    @Override
    public boolean isForeground() {
        String message = "ActivityLifeCycleManager:isForeground: " + this.foreground;
        return this.foreground;
    }

    @Override
    public void dispatchActivityStarted(@Nullable Class<?> cls) {
        // A null class or an empty list returns without notifying anyone.
        if (cls != null && this.activityListeners.size() > 0) {
            // Iterates over a copy, so a listener that registers or unregisters inside its
            // callback changes the live list without breaking this loop with a
            // ConcurrentModificationException. Such changes take effect from the next dispatch.
            Iterator iterator = (new ArrayList(this.activityListeners)).iterator();

            while(iterator.hasNext()) {
                WeakReference reference = (WeakReference)iterator.next();
                ActivityLifecycleCallbacks.ActivityListener listener = (ActivityLifecycleCallbacks.ActivityListener)reference.get();
                // A cleared reference means the listener has been garbage-collected, and it is
                // skipped.
                if (listener != null) {
                    listener.onActivityStarted(cls);
                }
            }
        }

    }

    @Override
    public void dispatchActivityStopped(@Nullable Class<?> cls) {
        // Same snapshot-and-skip pattern as dispatchActivityStarted, calling onActivityStopped
        // instead.
        if (cls != null && this.activityListeners.size() > 0) {
            Iterator iterator = (new ArrayList(this.activityListeners)).iterator();

            while(iterator.hasNext()) {
                WeakReference reference = (WeakReference)iterator.next();
                ActivityLifecycleCallbacks.ActivityListener listener = (ActivityLifecycleCallbacks.ActivityListener)reference.get();
                if (listener != null) {
                    listener.onActivityStopped(cls);
                }
            }
        }

    }

    /**
     * True only when the calling thread is the one that owns the main Looper.
     */
    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void registerListener(@NonNull final ActivityLifecycleCallbacks.ScopedListener listener) {
        // On the main thread the listener is filed at once. Otherwise the add is posted, so it
        // happens later, and any event dispatched before the posted runnable runs will not reach
        // this listener.
        if (this.isMainThread()) {
            this.addListenerByType(listener);
        } else {
            UiExecutor.post(new Runnable() {
                @Override
                public void run() {
                    ActivityLifecycleManager.addOnMainThread(ActivityLifecycleManager.this, listener);
                }
            });
        }

    }

    /**
     * Mirror of registerListener. Off the main thread the removal is posted, so the listener can
     * still receive events dispatched before that runnable runs.
     */
    public void unregisterListener(@NonNull final ActivityLifecycleCallbacks.ScopedListener listener) {
        if (this.isMainThread()) {
            this.removeListenerByType(listener);
        } else {
            UiExecutor.post(new Runnable() {
                @Override
                public void run() {
                    ActivityLifecycleManager.removeOnMainThread(ActivityLifecycleManager.this, listener);
                }
            });
        }

    }

    /**
     * Checks the interfaces in a fixed order and files the listener under the first match only.
     * For example, a listener that implements both ActivityCreatedListener and PageListener lands
     * only in createdListeners and never gets page events. A listener that matches none of the
     * five types is ignored.
     */
    public final void addListenerByType(@NonNull ActivityLifecycleCallbacks.ScopedListener listener) {
        if (listener instanceof ActivityLifecycleCallbacks.ActivityCreatedListener) {
            this.addCreatedListener((ActivityLifecycleCallbacks.ActivityCreatedListener)listener);
        } else if (listener instanceof ActivityLifecycleCallbacks.PageListener) {
            this.addPageListener((ActivityLifecycleCallbacks.PageListener)listener);
        } else if (listener instanceof ActivityLifecycleCallbacks.ActivityListener) {
            this.addActivityListener((ActivityLifecycleCallbacks.ActivityListener)listener);
        } else if (listener instanceof ActivityLifecycleCallbacks.ForegroundListener) {
            this.addStateListener((ActivityLifecycleCallbacks.ForegroundListener)listener);
        } else if (listener instanceof ActivityLifecycleCallbacks.Interceptor) {
            this.addInterceptor((ActivityLifecycleCallbacks.Interceptor)listener);
        }

    }

    /**
     * Uses the same order as addListenerByType, so it searches the same single list the listener
     * was filed in.
     */
    public final void removeListenerByType(@NonNull ActivityLifecycleCallbacks.ScopedListener listener) {
        if (listener instanceof ActivityLifecycleCallbacks.ActivityCreatedListener) {
            this.removeCreatedListener((ActivityLifecycleCallbacks.ActivityCreatedListener)listener);
        } else if (listener instanceof ActivityLifecycleCallbacks.PageListener) {
            this.removePageListener((ActivityLifecycleCallbacks.PageListener)listener);
        } else if (listener instanceof ActivityLifecycleCallbacks.ActivityListener) {
            this.removeActivityListener((ActivityLifecycleCallbacks.ActivityListener)listener);
        } else if (listener instanceof ActivityLifecycleCallbacks.ForegroundListener) {
            this.removeStateListener((ActivityLifecycleCallbacks.ForegroundListener)listener);
        } else if (listener instanceof ActivityLifecycleCallbacks.Interceptor) {
            this.removeInterceptor((ActivityLifecycleCallbacks.Interceptor)listener);
        }

    }

    public final void addInterceptor(ActivityLifecycleCallbacks.Interceptor interceptor) {
        // Null is ignored, and an interceptor equal to one already present is not added a second
        // time.
        if (interceptor != null && !this.interceptors.contains(interceptor)) {
            this.interceptors.add(interceptor);
        }

    }

    public final void removeInterceptor(ActivityLifecycleCallbacks.Interceptor interceptor) {
        // Removes the first element equal to the argument; does nothing if there is none.
        this.interceptors.remove(interceptor);
    }

    /**
     * Walks the list comparing each referent to the listener by identity. On reaching the end
     * without a match it appends a new weak reference; on a match the do-while exits and nothing
     * is added. With an empty list the first check appends immediately.
     */
    public final void addCreatedListener(@NonNull ActivityLifecycleCallbacks.ActivityCreatedListener listener) {
        Iterator iterator = this.createdListeners.iterator();

        WeakReference reference;
        do {
            if (!iterator.hasNext()) {
                this.createdListeners.add(new WeakReference(listener));
                return;
            }

            reference = (WeakReference)iterator.next();
        } while(listener != reference.get());

    }

    /**
     * Removes at most one entry: the first one whose referent is this exact object.
     */
    public final void removeCreatedListener(@NonNull ActivityLifecycleCallbacks.ActivityCreatedListener listener) {
        Iterator iterator = this.createdListeners.iterator();

        while(iterator.hasNext()) {
            WeakReference reference = (WeakReference)iterator.next();
            if (listener == reference.get()) {
                // The list is changed directly rather than through the iterator, so the loop must
                // stop here; another next call would throw ConcurrentModificationException.
                this.createdListeners.remove(reference);
                break;
            }
        }

    }

    /**
     * Same identity-based duplicate check as addCreatedListener, applied to stateListeners.
     */
    public final void addStateListener(@NonNull ActivityLifecycleCallbacks.ForegroundListener listener) {
        Iterator iterator = this.stateListeners.iterator();

        WeakReference reference;
        do {
            if (!iterator.hasNext()) {
                this.stateListeners.add(new WeakReference(listener));
                return;
            }

            reference = (WeakReference)iterator.next();
        } while(listener != reference.get());

    }

    /**
     * Same single-entry identity removal as removeCreatedListener, applied to stateListeners.
     */
    public final void removeStateListener(@NonNull ActivityLifecycleCallbacks.ForegroundListener listener) {
        Iterator iterator = this.stateListeners.iterator();

        while(iterator.hasNext()) {
            WeakReference reference = (WeakReference)iterator.next();
            if (listener == reference.get()) {
                this.stateListeners.remove(reference);
                break;
            }
        }

    }

    /**
     * Same identity-based duplicate check as addCreatedListener, applied to activityListeners.
     */
    public final void addActivityListener(@NonNull ActivityLifecycleCallbacks.ActivityListener listener) {
        Iterator iterator = this.activityListeners.iterator();

        WeakReference reference;
        do {
            if (!iterator.hasNext()) {
                this.activityListeners.add(new WeakReference(listener));
                return;
            }

            reference = (WeakReference)iterator.next();
        } while(listener != reference.get());

    }

    /**
     * Same single-entry identity removal as removeCreatedListener, applied to activityListeners.
     */
    public final void removeActivityListener(@NonNull ActivityLifecycleCallbacks.ActivityListener listener) {
        Iterator iterator = this.activityListeners.iterator();

        while(iterator.hasNext()) {
            WeakReference reference = (WeakReference)iterator.next();
            if (listener == reference.get()) {
                this.activityListeners.remove(reference);
                break;
            }
        }

    }

    /**
     * Same identity-based duplicate check as addCreatedListener, applied to pageListeners.
     */
    public final void addPageListener(@NonNull ActivityLifecycleCallbacks.PageListener listener) {
        Iterator iterator = this.pageListeners.iterator();

        WeakReference reference;
        do {
            if (!iterator.hasNext()) {
                this.pageListeners.add(new WeakReference(listener));
                return;
            }

            reference = (WeakReference)iterator.next();
        } while(listener != reference.get());

    }

    /**
     * Same single-entry identity removal as removeCreatedListener, applied to pageListeners.
     */
    public final void removePageListener(@NonNull ActivityLifecycleCallbacks.PageListener listener) {
        Iterator iterator = this.pageListeners.iterator();

        while(iterator.hasNext()) {
            WeakReference reference = (WeakReference)iterator.next();
            if (listener == reference.get()) {
                this.pageListeners.remove(reference);
                break;
            }
        }

    }

    /**
     * Calls onActivityCreated on every live created listener, working from a snapshot. A null
     * class or an empty list does nothing.
     */
    @Override
    public void onCreated(@Nullable Class<?> cls) {
        if (cls != null && this.createdListeners.size() > 0) {
            Iterator iterator = (new ArrayList(this.createdListeners)).iterator();

            while(iterator.hasNext()) {
                WeakReference reference = (WeakReference)iterator.next();
                ActivityLifecycleCallbacks.ActivityCreatedListener listener = (ActivityLifecycleCallbacks.ActivityCreatedListener)reference.get();
                if (listener != null) {
                    listener.onActivityCreated(cls);
                }
            }
        }

    }

    /**
     * Shares createdListeners with onCreated, so one listener sees both creation and destruction;
     * here it gets onActivityDestroyed.
     */
    @Override
    public void onDestroyed(@Nullable Class<?> cls) {
        if (cls != null && this.createdListeners.size() > 0) {
            Iterator iterator = (new ArrayList(this.createdListeners)).iterator();

            while(iterator.hasNext()) {
                WeakReference reference = (WeakReference)iterator.next();
                ActivityLifecycleCallbacks.ActivityCreatedListener listener = (ActivityLifecycleCallbacks.ActivityCreatedListener)reference.get();
                if (listener != null) {
                    listener.onActivityDestroyed(cls);
                }
            }
        }

    }

    @Override
    public void onForeground(@Nullable Class<?> cls) {
        // Set before the null and empty checks, so the flag changes even when cls is null or no
        // state listener is registered.
        this.foreground = true;
        if (cls != null && this.stateListeners.size() > 0) {
            Iterator iterator = (new ArrayList(this.stateListeners)).iterator();

            while(iterator.hasNext()) {
                WeakReference reference = (WeakReference)iterator.next();
                ActivityLifecycleCallbacks.ForegroundListener listener = (ActivityLifecycleCallbacks.ForegroundListener)reference.get();
                if (listener != null) {
                    listener.onForeground(cls);
                }
            }
        }

    }

    @Override
    public void onBackground(@NonNull Class<?> cls) {
        // Cleared before the checks for the same reason. The parameter is marked NonNull, but a
        // null value is still tolerated and only skips notification.
        this.foreground = false;
        if (cls != null && this.stateListeners.size() > 0) {
            Iterator iterator = (new ArrayList(this.stateListeners)).iterator();

            while(iterator.hasNext()) {
                WeakReference reference = (WeakReference)iterator.next();
                ActivityLifecycleCallbacks.ForegroundListener listener = (ActivityLifecycleCallbacks.ForegroundListener)reference.get();
                if (listener != null) {
                    listener.onBackground(cls);
                }
            }
        }

    }

    /**
     * Notifies state listeners but leaves the foreground flag as it was.
     */
    @Override
    public void onExit(@Nullable Class<?> cls) {
        if (cls != null && this.stateListeners.size() > 0) {
            Iterator iterator = (new ArrayList(this.stateListeners)).iterator();

            while(iterator.hasNext()) {
                WeakReference reference = (WeakReference)iterator.next();
                ActivityLifecycleCallbacks.ForegroundListener listener = (ActivityLifecycleCallbacks.ForegroundListener)reference.get();
                if (listener != null) {
                    listener.onExit(cls);
                }
            }
        }

    }

    @Override
    public void dispatchPageShown(@Nullable Class<?> cls) {
        // Page events go only to pageListeners, which are copied first as in the activity
        // dispatchers.
        if (cls != null && this.pageListeners.size() > 0) {
            Iterator iterator = (new ArrayList(this.pageListeners)).iterator();

            while(iterator.hasNext()) {
                WeakReference reference = (WeakReference)iterator.next();
                ActivityLifecycleCallbacks.PageListener listener = (ActivityLifecycleCallbacks.PageListener)reference.get();
                if (listener != null) {
                    listener.onPageShown(cls);
                }
            }
        }

    }

    @Override
    public void dispatchPageHidden(@Nullable Class<?> cls) {
        // Same as dispatchPageShown, calling onPageHidden instead.
        if (cls != null && this.pageListeners.size() > 0) {
            Iterator iterator = (new ArrayList(this.pageListeners)).iterator();

            while(iterator.hasNext()) {
                WeakReference reference = (WeakReference)iterator.next();
                ActivityLifecycleCallbacks.PageListener listener = (ActivityLifecycleCallbacks.PageListener)reference.get();
                if (listener != null) {
                    listener.onPageHidden(cls);
                }
            }
        }

    }

    /**
     * Returns the instance created the first time SingletonHolder is initialized.
     */
    public static ActivityLifecycleManager getInstance() {
        return ActivityLifecycleManager.SingletonHolder.get();
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first accessed. Class initialization runs once, so every
         * caller gets this same object without explicit locking.
         */
        public static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();

        public static ActivityLifecycleManager get() {
            return ActivityLifecycleManager.SingletonHolder.INSTANCE;
        }
    }
}
