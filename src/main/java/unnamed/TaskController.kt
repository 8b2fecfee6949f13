/*
 * Contract for a task that can be started, cancelled and queried.
 */
package unnamed

interface TaskController {

    fun isRunning(): Boolean
    
    fun isCancelled(): Boolean

    fun start()
    
    fun cancel()
}
