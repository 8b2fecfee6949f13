package unnamed;

/**
 * The service lookup under the name that some callers use; it is ServiceRegistry3.
 */
public final class ServiceManager extends ServiceRegistry3 {
    private ServiceManager() {
    }
}
