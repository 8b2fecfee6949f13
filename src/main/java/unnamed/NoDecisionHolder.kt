package unnamed

/**
 * Marker value meaning that no decision has been made yet.
 */
@JvmField
val NO_DECISION: Any = Symbol("NO_DECISION")
