package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of disposables disposed together. Once the container is disposed, anything added to it
 * is disposed at once; clear disposes the current ones but keeps the container usable.
 */
public final class DisposableContainer implements Disposable, ItemPredicate {
    public Set<Disposable> resources;
    public volatile boolean disposed;

    public boolean add(Disposable item) {
        return acceptItem(item);
    }

    /** Adds the item; false (and the item disposed) when the container is already disposed. */
    @Override
    public boolean acceptItem(Disposable item) {
        if (item == null) {
            return false;
        }
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    if (resources == null) {
                        resources = new HashSet<>();
                    }
                    resources.add(item);
                    return true;
                }
            }
        }
        item.dispose();
        return false;
    }

    /** Removes and disposes the item. */
    @Override
    public boolean rejectItem(Disposable item) {
        if (canHandleItem(item)) {
            item.dispose();
            return true;
        }
        return false;
    }

    /** Removes the item without disposing it. */
    @Override
    public boolean canHandleItem(Disposable item) {
        if (item == null || disposed) {
            return false;
        }
        synchronized (this) {
            return !disposed && resources != null && resources.remove(item);
        }
    }

    public void clear() {
        Set<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            set = resources;
            resources = null;
        }
        disposeAll(set);
    }

    @Override
    public void dispose() {
        Set<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = resources;
            resources = null;
        }
        disposeAll(set);
    }

    public boolean isDisposed() {
        return disposed;
    }

    public static void disposeAll(Set<Disposable> set) {
        if (set == null) {
            return;
        }
        for (Disposable item : set) {
            try {
                item.dispose();
            } catch (Throwable e) {
                Logger7.logException(e);
            }
        }
    }
}
