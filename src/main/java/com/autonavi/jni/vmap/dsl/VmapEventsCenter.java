/*
 * Per-engine registry of event observers, grouped by integer event type, that binds itself to the
 * native engine the first time an observer is added. Dispatch copies the observer set for a type
 * and calls each observer while holding the map lock. The bound flag is guarded by the instance
 * lock and the observer map by its own lock. destroyMapView unbinds first and then drops all
 * observers. A negative engine ID turns adding, removing and binding into no-ops.
 */
package com.autonavi.jni.vmap.dsl;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VmapEventsCenter {
    private final Map<Integer, Set<IVmapEventsObserver>> mObserverMap = new HashMap<>();
    private final int mEngineId;
    /**
     * Read and written only inside synchronized(this).
     */
    private boolean mHasBindToEngine = false;

    public VmapEventsCenter(int engineId) {
        mEngineId = engineId;
    }

    /**
     * 检查自身是否绑定到引擎，没有，则去跟引擎进行绑定
     */
    private void checkOrBindSelfToEngine() {
        if (mEngineId < 0) {
            return;
        }
        synchronized (this) {
            if (!mHasBindToEngine) {
                // The flag takes the native result, so a failed bind leaves it false and the next
                // add tries again.
                mHasBindToEngine = nativeBindObserver(mEngineId);
            }
        }
    }

    private void clear() {
        mObserverMap.clear();
    }

    public void addVmapEventsObserver(Integer eventType, IVmapEventsObserver observer) {
        if (mEngineId < 0) {
            return;
        }
        if (observer == null) {
            return;
        }
        // Binding happens before the observer is stored, even when the observer is already
        // present.
        checkOrBindSelfToEngine();
        synchronized (mObserverMap) {
            Set<IVmapEventsObserver> observers = mObserverMap.get(eventType);
            if (observers == null) {
                observers = new HashSet<>();
            }
            observers.add(observer);
            // The put matters only for a newly created set; putting an existing set back changes
            // nothing.
            mObserverMap.put(eventType, observers);
        }
    }

    /**
     * 当MapView销毁时
     */
    public void destroyMapView() {
        // 反绑定
        unBindFromEngine();
        // 清理所有的观察者
        clear();
    }

    public void dispatchVmapEvent(Integer eventType, @Nullable String eventData, @Nullable String extra) {
        synchronized (mObserverMap) {
            Set<IVmapEventsObserver> observers = mObserverMap.get(eventType);
            if (observers == null || observers.isEmpty()) {
                return;
            }
            // Iterating a copy lets an observer add or remove observers during its callback
            // without breaking the loop.
            Set<IVmapEventsObserver> copyObserverSet = new HashSet<>(observers);
            for (IVmapEventsObserver observer : copyObserverSet) {
                observer.onEventsCallback(eventType, eventData, extra);
            }
        }
    }

    public void removeVmapEventsObserver(Integer eventType, IVmapEventsObserver observer) {
        if (mEngineId < 0) {
            return;
        }
        if (observer == null) {
            return;
        }
        synchronized (mObserverMap) {
            Set<IVmapEventsObserver> observers = mObserverMap.get(eventType);
            if (observers == null) {
                return;
            }
            observers.remove(observer);
            // Empty sets are removed, so the map only holds types that have at least one observer.
            if (observers.isEmpty()) {
                mObserverMap.remove(eventType);
            }
        }
    }

    /**
     * 跟引擎进行解绑
     */
    public void unBindFromEngine() {
        if (mEngineId < 0) {
            return;
        }
        synchronized (this) {
            if (mHasBindToEngine) {
                nativeUnBindObserver(mEngineId);
                // The flag is reset after the native unbind, so a later add binds again.
                mHasBindToEngine = false;
            }
        }
    }

    private native boolean nativeBindObserver(int engineId);

    private native void nativeUnBindObserver(int engineId);

}
