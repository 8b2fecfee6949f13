package unnamed

internal object ResultUtils {
    val conditionFalse: Any = Symbol("CONDITION_FALSE")

    @PublishedApi
    internal fun unwrap(o: Any): JobNode {
        // RemovedJobNode yields its node; any other value must be a JobNode.
        return (o as? RemovedJobNode)?.node ?: (o as JobNode)
    }
}
