/*
 * Declares one callback for each lifecycle stage from create to destroy, each given the owner
 * whose state changed.
 */
package unnamed

interface LifecycleListener : ComponentLifecycleObserver {

    fun onCreate(owner: ComponentLifecycleOwner)

    fun onStart(owner: ComponentLifecycleOwner)

    fun onResume(owner: ComponentLifecycleOwner)

    fun onPause(owner: ComponentLifecycleOwner)

    fun onStop(owner: ComponentLifecycleOwner)

    fun onDestroy(owner: ComponentLifecycleOwner)
}
