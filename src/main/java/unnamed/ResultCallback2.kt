package unnamed

/**
 * Callback that receives a LifecycleObserver2 result.
 */
interface ResultCallback2 {
    fun onResult(result: LifecycleObserver2)
}
