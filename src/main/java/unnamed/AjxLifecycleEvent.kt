package unnamed

/**
 * Sealed, so a `when` over these events can be exhaustive. Objects carry no data; data classes
 * carry their value.
 */
sealed class AjxLifecycleEvent : BaseModel {

    object Idle : AjxLifecycleEvent()

    object Pending : AjxLifecycleEvent()

    data class RunJsFinish(val state: Int) : AjxLifecycleEvent()

    data class Start(val url: String) : AjxLifecycleEvent()

    object Closed : AjxLifecycleEvent()

    data class Ready(val time: Long) : AjxLifecycleEvent()

    object Paused : AjxLifecycleEvent()

    object Finished : AjxLifecycleEvent()

    data class Destroy(val url: String) : AjxLifecycleEvent()

    object Cancelled : AjxLifecycleEvent()
}
