package unnamed;

/**
 * The lock that the log configuration is set up under, so only one start task applies it.
 */
public final class LogConfigLock {

    private LogConfigLock() {
    }
}
