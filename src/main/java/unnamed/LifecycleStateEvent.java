package unnamed;

/**
 * Lifecycle events with the state each one leaves its owner in.
 */
public enum LifecycleStateEvent {
    ON_CREATE(LifecycleRegistry.CREATED),
    ON_START(LifecycleRegistry.STARTED),
    ON_RESUME(LifecycleRegistry.RESUMED),
    ON_PAUSE(LifecycleRegistry.STARTED),
    ON_STOP(LifecycleRegistry.CREATED),
    ON_DESTROY(LifecycleRegistry.DESTROYED);

    public final int state;

    LifecycleStateEvent(int state) {
        this.state = state;
    }
}
