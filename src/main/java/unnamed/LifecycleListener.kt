package unnamed

/**
 * Each callback receives the owner whose lifecycle state changed, one method per stage.
 */
interface LifecycleListener : LifecycleObserver2 {

    fun onCreate(owner: LifecycleOwner2)

    fun onStart(owner: LifecycleOwner2)

    fun onResume(owner: LifecycleOwner2)

    fun onPause(owner: LifecycleOwner2)

    fun onStop(owner: LifecycleOwner2)

    fun onDestroy(owner: LifecycleOwner2)
}
