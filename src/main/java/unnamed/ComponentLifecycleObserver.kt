package unnamed

/**
 * Marker of the observers that a lifecycle registry takes; each receives the events of every
 * owner through LifecycleDispatcher.ObserverWrapper.
 */
interface ComponentLifecycleObserver
