package unnamed

/**
 * The trace manager's listener in the APM service's APM listener registry.
 */
class ApmListener
