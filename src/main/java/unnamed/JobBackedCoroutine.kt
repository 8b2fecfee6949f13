/*
 * A cancel handler tied to one Job that always reports itself active, has no node list, and
 * removes itself from that job when disposed.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle
import unnamed.Incomplete as ChildHandle

internal abstract class JobBackedCoroutine :
    CancelHandler(), DisposableHandle, ChildHandle
{
    override fun dispose() {
        job.removeNode(this)
    }

    override fun toString(): String {
        return "${this.classSimpleName()}@${identityHex(this)}[job@${identityHex(job)}]"
    }

    override val isActive: Boolean
        get() = true

    override val nodeList: NodeList?
        get() = null

    // Must be assigned before dispose or toString runs, because both read it.
    lateinit var job: Job
}
