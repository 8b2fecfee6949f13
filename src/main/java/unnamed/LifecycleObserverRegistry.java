package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * App-wide record of the last lifecycle state of every owner; owners are held weakly.
 */
public enum LifecycleObserverRegistry {
    INSTANCE;

    private final Map<LifecycleOwner2, Integer> states = new WeakHashMap<>();

    public synchronized void onStateChanged(LifecycleOwner2 owner, int state) {
        if (state == LifecycleRegistry.DESTROYED) {
            states.remove(owner);
        } else {
            states.put(owner, state);
        }
    }

    /**
     * LifecycleRegistry.INITIALIZED for an owner that reported nothing yet or is destroyed.
     */
    public synchronized int getState(LifecycleOwner2 owner) {
        Integer state = states.get(owner);
        return state != null ? state : LifecycleRegistry.INITIALIZED;
    }
}
