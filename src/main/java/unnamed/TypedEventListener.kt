package unnamed

/**
 * T fixes which BaseModel subtype onEvent receives, along with a LifecycleOwner2.
 */
interface TypedEventListener<T: BaseModel> : LifecycleEventListener {
    fun onEvent(context: LifecycleOwner2, event: T)
}
