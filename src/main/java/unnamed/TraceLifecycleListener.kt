package unnamed

/**
 * The trace manager's listener in the APM service's lifecycle listener registry.
 */
class TraceLifecycleListener
