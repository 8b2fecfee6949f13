package unnamed

/**
 * T fixes which BaseModel subtype onEvent receives, along with a LifecycleOwner2.
 */
interface TypedEventListener<T: BaseModel> : BaseListener2 {
    fun onEvent(context: LifecycleOwner2, event: T)
}
