package unnamed

/**
 * The app-wide entry for observers: each one handed in is added to the LifecycleObserverRegistry,
 * which passes it every owner's lifecycle events.
 */
object LifecycleOwner : LifecycleRegister {
    override fun onResult(result: ComponentLifecycleObserver) {
        LifecycleObserverRegistry.addObserver(result)
    }
}
