package unnamed

import kotlin.jvm.JvmField

/**
 * Marks a node that was taken off its job's list: it stands where the node stood, holding it.
 */
internal class RemovedJobNode(@JvmField val node: JobNode) {
    override fun toString(): String = "Removed[$node]"
}
