package unnamed

import unnamed.LifecycleDispatcher.ObserverWrapper

internal object LifecycleObserverRegistry : LifecycleListener {

    /**
     * Plain HashMap with no locking; re-adding an observer replaces its wrapper.
     */
    private val observers = HashMap<LifecycleObserver2, ObserverWrapper>()

    override fun addObserver(observer: LifecycleObserver2) {
        observers[observer] = ObserverWrapper(observer)
    }

    override fun onStateChanged(owner: LifecycleOwner2, event: LifecycleEvent) {
        if (observers.size == 0) return
        // Every registered observer gets each event, in the order HashMap iterates them.
        observers.forEach { it.value.dispatchEvent(owner, event) }
    }
}
