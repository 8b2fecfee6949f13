package unnamed;

/**
 * Single query telling callers whether the host is paused.
 */
public interface HostPauseChecker {
    boolean isHostPaused();
}
