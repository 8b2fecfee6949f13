package unnamed

/**
 * Callback that receives a ComponentLifecycleObserver result.
 */
interface ResultCallback2 {
    fun onResult(result: ComponentLifecycleObserver)
}
