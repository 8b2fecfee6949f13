package unnamed

/**
 * The marker that a suspending call returns when it suspends: the standard library's one.
 */
object CoroutineMarkers {
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
