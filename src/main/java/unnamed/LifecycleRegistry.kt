package unnamed

/**
 * One owner's registry: the observers added through it and the owner's events go to the app-wide
 * LifecycleObserverRegistry; a fragment's events are kept as the state they leave it in.
 */
class LifecycleRegistry internal constructor(
    private val owner: ComponentLifecycleOwner,
    private val observers: LifecycleObserverRegistry
) : LifecycleRegister {

    constructor(owner: ComponentLifecycleOwner) : this(owner, LifecycleObserverRegistry)

    var currentState: Int = INITIALIZED
        private set

    override fun onResult(result: ComponentLifecycleObserver) {
        observers.addObserver(result)
    }

    fun handleEvent(event: BaseModel) {
        observers.onStateChanged(owner, event)
    }

    fun handleLifecycleEvent(state: Int) {
        currentState = state
    }

    companion object {
        const val DESTROYED = 0
        const val INITIALIZED = 1
        const val CREATED = 2
        const val STARTED = 3
        const val RESUMED = 4
    }
}
