package unnamed

/**
 * T fixes which BaseModel subtype onEvent receives, along with a ComponentLifecycleOwner.
 */
interface TypedEventListener<T: BaseModel> : LifecycleEventListener {
    fun onEvent(context: ComponentLifecycleOwner, event: T)
}
