/*
 * Holds weakly referenced objects keyed by hashCode, in insertion order, behind a private lock.
 * notifyListeners and getAny copy the map under the lock, work on the copy outside it, then remove
 * entries whose referents were collected. Objects with equal hashCode share one slot.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 *
 * 封装一个根据hashCode存储，然后有类型判断和约束的弱引用对象.
 * 对象单、实现了hashCode方法且hashCode结果相同时，只支持存储一个！！！谨慎使用，避免出现丢引用的问题
 *
 * @param <T> 弱引用对象类型
 */
public final class WeakObjectPool<T>  {

    /**
     * Keyed by hashCode, so distinct objects with equal hashes cannot both be held. Insertion
     * order fixes notify order and which entry getAny returns.
     */
    public final LinkedHashMap<Integer, WeakReference<T>> entries = new LinkedHashMap<>();

    public final Object lock = new Object();

    /**
     * 回调和监听
     */
    public interface NotifyCallback<T> {

        void onNotify(T entry);
    }

    /**
     *  把一个对象以弱引用的形式缓存
     *  hashCode相同时，如果已存在弱引用对象，则忽略
     */
    public final void addWeak(@Nullable T entry) {
        if (entry == null) {
            return;
        }
        int hash = entry.hashCode();
        synchronized (lock) {
            WeakReference<T> weakEntry = entries.get(hash);
            // Only a missing key counts as free: a slot whose referent was already collected still
            // blocks the add until notifyListeners or getAny prunes it.
            if (weakEntry == null) {
               entries.put(hash, new WeakReference<>(entry));
            }
        }
    }

    /**
     * 把缓存在弱引用中的所有对象进行通知
     */
    public final void notifyListeners(@Nullable NotifyCallback<T> notifyCallback) {
        if (entries.size() == 0) {
            return;
        }
        ArrayList<Integer> calls = new ArrayList<>();
        LinkedHashMap<Integer, WeakReference<T>> listeners;
        synchronized (lock) {
            // Callbacks run on this copy without holding the lock, so they may call addWeak or
            // removeValue without blocking or disturbing the loop.
            listeners = new LinkedHashMap<>(entries);
        }
        for (Map.Entry<Integer, WeakReference<T>> e : listeners.entrySet()) {
            int hash = e.getKey();
            WeakReference<T> weakReference = e.getValue();
            T weakEntry = weakReference.get();
            if (weakEntry != null) {
                notifyCallback.onNotify(weakEntry);
            } else {
                calls.add(hash);
            }
        }
        if (calls.size() > 0) {
            synchronized (lock) {
                for (int key : calls) {
                    entries.remove(key);
                }
            }
        }
    }

    /**
     * 得到一个缓存的弱引用对象
     */
    @Nullable
    public final T getAny() {
        if (entries.size() <= 0) {
            return null;
        }
        T entry = null;
        ArrayList<Integer> calls = new ArrayList<>();
        LinkedHashMap<Integer, WeakReference<T>> listeners;
        synchronized (lock) {
            listeners = new LinkedHashMap<>(entries);
        }
        for (Map.Entry<Integer, WeakReference<T>> e : listeners.entrySet()) {
            int hash = e.getKey();
            WeakReference<T> weakReference = e.getValue();
            T weakEntry = weakReference.get();
            if (weakEntry != null) {
                // The earliest live entry is returned; dead entries before it are pruned, those
                // after it are kept.
                entry = weakEntry;
                break;
            } else {
                calls.add(hash);
            }
        }
        if (calls.size() > 0) {
            synchronized (lock) {
                for (int key : calls) {
                    entries.remove(key);
                }
            }
        }
        return entry;
    }

    /**
     * 通过强引用对象，移除一个弱引用对象.
     *
     * @param entry 强引用对象
     */
    public final void removeValue(@Nullable T entry) {
        if (entry == null || entries.size() == 0) {
            return;
        }
        // Removes whatever is stored under this hash, which may be a different object with an
        // equal hashCode.
        int hash = entry.hashCode();
        synchronized (lock) {
            if (entries.containsKey(hash)) {
                entries.remove(hash);
            }
        }
    }

}
