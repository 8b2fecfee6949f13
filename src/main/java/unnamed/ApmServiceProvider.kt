package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The APM lifecycle service (LifecycleService, registered by LifecycleServiceRegistrar): holds the
 * APM and lifecycle listeners that the trace manager adds at init.
 */
interface ApmServiceProvider {
    val apmListenerRegistry: ListenerRegistry<ApmListener>

    val lifecycleListenerRegistry: ListenerRegistry<TraceLifecycleListener>

    /** Listeners in the order added; one listener is held once. */
    class ListenerRegistry<T> {
        private val listeners = CopyOnWriteArrayList<T>()

        fun addListener(listener: T) {
            listeners.addIfAbsent(listener)
        }
    }
}
