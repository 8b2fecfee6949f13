package unnamed

/**
 * A job of this coroutine runtime: the type that jobs and the handles carrying them share.
 */
interface Job
