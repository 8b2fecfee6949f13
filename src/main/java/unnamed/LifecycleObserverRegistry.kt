/*
 * Keeps one wrapper per observer and passes each lifecycle event to all of them. Adding the same
 * observer again replaces its wrapper, so it is never notified twice.
 */
package unnamed

import unnamed.LifecycleDispatcher.ObserverWrapper

internal object LifecycleObserverRegistry {

    private val observers = HashMap<ComponentLifecycleObserver, ObserverWrapper>()

    fun addObserver(observer: ComponentLifecycleObserver) {
        observers[observer] = ObserverWrapper(observer)
    }

    fun onStateChanged(owner: ComponentLifecycleOwner, event: LifecycleEvent) {
        if (observers.size == 0) return
        observers.forEach { it.value.dispatchEvent(owner, event) }
    }
}
