package unnamed

/**
 * Implementations must provide everything LifecycleRegister declares, besides handle.
 */
abstract interface RequestHandler : LifecycleRegister {
    fun handle(owner: ComponentLifecycleOwner,model:BaseModel)

}
