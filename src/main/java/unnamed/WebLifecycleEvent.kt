package unnamed

/**
 * A web page's lifecycle events, as ComponentWebPage sends them; each carries the page name.
 */
sealed class WebLifecycleEvent : BaseModel {

    data class Attach(val pageName: String) : WebLifecycleEvent()

    data class Start(val pageName: String) : WebLifecycleEvent()

    data class Pause(val pageName: String) : WebLifecycleEvent()

    data class Destroy(val pageName: String) : WebLifecycleEvent()
}
