package unnamed

/**
 * The one ApmServiceProvider; ServiceRegistry4 builds it through its no-argument constructor and
 * keeps it as a singleton.
 */
class LifecycleService : ApmServiceProvider {
    override val apmListenerRegistry = ApmServiceProvider.ListenerRegistry<ApmListener>()

    override val lifecycleListenerRegistry = ApmServiceProvider.ListenerRegistry<TraceLifecycleListener>()
}
