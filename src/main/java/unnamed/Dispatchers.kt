package unnamed

public object Dispatchers {
    public val defaultDispatcher: LifecycleOwner = LifecycleOwner

    /**
     * Getter re-reads defaultDispatcher on every access, so both names always give the same
     * object.
     */
    val dispatcher: LifecycleRegister get() = defaultDispatcher

    /** The main-thread dispatcher that the loader found (or its missing-dispatcher placeholder). */
    val Main: MainCoroutineDispatcher get() = MainDispatcherLoader.mainDispatcher
}
