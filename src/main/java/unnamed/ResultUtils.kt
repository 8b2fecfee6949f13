package unnamed

internal object ResultUtils {
    val conditionFalse: Any = Symbol("CONDITION_FALSE")

    @PublishedApi
    internal fun unwrap(o: Any): JobNode {
        // Failure2 yields its node; any other value must be a JobNode.
        return (o as? Failure2)?.node ?: (o as JobNode)
    }
}
