package unnamed

/**
 * Marker of the listeners that a lifecycle registry dispatches events to.
 */
interface LifecycleEventListener
