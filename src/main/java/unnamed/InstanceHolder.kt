/*
 * Holds one process-wide mutable TaskQueueBase reference, null until assigned.
 */
package unnamed

internal object InstanceHolder {
    @JvmField
    var instance: TaskQueueBase? = null

    @JvmStatic
    fun current(): TaskQueueBase? = instance
}
