package unnamed

/**
 * Implementations must provide everything ResultCallback2 declares, besides handle.
 */
abstract interface RequestHandler : ResultCallback2 {
    fun handle(owner: ComponentLifecycleOwner,model:BaseModel)

}
