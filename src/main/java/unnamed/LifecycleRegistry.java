package unnamed;

/**
 * Current lifecycle state of one owner; each change is also recorded in the shared registry.
 */
public final class LifecycleRegistry {

    public static final int DESTROYED = 0;
    public static final int INITIALIZED = 1;
    public static final int CREATED = 2;
    public static final int STARTED = 3;
    public static final int RESUMED = 4;

    private final LifecycleOwner2 owner;

    private final LifecycleObserverRegistry registry;

    private int state = INITIALIZED;

    public LifecycleRegistry(LifecycleOwner2 owner, LifecycleObserverRegistry registry) {
        this.owner = owner;
        this.registry = registry;
    }

    public void handleLifecycleEvent(int state) {
        this.state = state;
        registry.onStateChanged(owner, state);
    }

    public int getCurrentState() {
        return state;
    }
}
