package unnamed

/**
 * What a job or handler node in its incomplete state tells: whether it is active, and the list of
 * handler nodes it keeps (null for a single node, which keeps none).
 */
interface Incomplete {
    val isActive: Boolean
    val nodeList: NodeList?
}

/**
 * The handler nodes that a job keeps while it is incomplete, in the order they were added.
 */
class NodeList : Incomplete {
    private val nodes = ArrayList<JobNode>()

    override val isActive: Boolean get() = true

    override val nodeList: NodeList get() = this

    fun remove(node: JobNode): Boolean = synchronized(nodes) { nodes.remove(node) }
}

/**
 * Takes a disposed handler node off this job: a job that keeps a node list drops the node from
 * it; a job without a list holds no nodes.
 */
internal fun Job.removeNode(node: JobNode) {
    (this as? Incomplete)?.nodeList?.remove(node)
}
