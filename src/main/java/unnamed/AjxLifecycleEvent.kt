/*
 * Closed set of lifecycle events implementing BaseModel: singleton objects for events without
 * data, data classes for events carrying a state code, URL or time value.
 */
package unnamed

sealed class AjxLifecycleEvent : BaseModel {

    object Attach : AjxLifecycleEvent()

    object RunJs : AjxLifecycleEvent()

    data class RunStateInit(val state: Int) : AjxLifecycleEvent()

    data class Start(val url: String) : AjxLifecycleEvent()

    object Release : AjxLifecycleEvent()

    data class Ready(val time: Long) : AjxLifecycleEvent()

    object Resume : AjxLifecycleEvent()

    object FullEvent : AjxLifecycleEvent()

    data class Destroy(val url: String) : AjxLifecycleEvent()

    object FirstRender : AjxLifecycleEvent()
}
