package unnamed

/**
 * Makes the main-thread dispatcher; implementations are listed under
 * META-INF/services/unnamed.MainDispatcherFactory and the one with the highest loadPriority wins.
 */
interface MainDispatcherFactory {
    val loadPriority: Int

    fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher

    /** A hint added to the error when createDispatcher failed; none by default. */
    fun hintOnError(): String? = null
}
