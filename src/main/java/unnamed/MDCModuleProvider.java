package unnamed;

/**
 * Creates and frees the native MDC module.
 */
public interface MDCModuleProvider {
    long createMDCModule();

    void releaseMDCModule(long module);
}
