package unnamed

/**
 * An activity's lifecycle events, as ComponentActivity sends them.
 */
sealed class ActivityLifecycleEvent : BaseModel {

    object Create : ActivityLifecycleEvent()

    object Start : ActivityLifecycleEvent()

    object Resume : ActivityLifecycleEvent()

    object Pause : ActivityLifecycleEvent()

    object Stop : ActivityLifecycleEvent()

    object Destroy : ActivityLifecycleEvent()
}
