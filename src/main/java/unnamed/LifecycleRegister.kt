package unnamed

/**
 * Callback that receives a ComponentLifecycleObserver result.
 */
interface LifecycleRegister {
    fun onResult(result: ComponentLifecycleObserver)
}
