package unnamed

/**
 * A node of a job's list of handlers; the handler types (CancelHandler, ...) extend it.
 */
abstract class JobNode
