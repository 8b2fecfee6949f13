package unnamed

/**
 * The application's lifecycle events, as ComponentApplication sends them.
 */
sealed class AppLifecycleEvent : BaseModel {

    object Attach : AppLifecycleEvent()

    object Create : AppLifecycleEvent()

    data class TrimMemory(val level: Int) : AppLifecycleEvent()
}
