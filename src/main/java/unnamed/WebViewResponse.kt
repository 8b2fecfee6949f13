package unnamed

/**
 * A web page's preloaded response: its body, empty when the request failed, and the version the
 * page asked for when it was requested.
 */
data class WebViewResponse(val body: String, val version: String) {

    /** Only a response with a body can be served to the page. */
    fun isValid(): Boolean = body.isNotEmpty()

    /** The page now asks for another version than the one this response was fetched for. */
    fun needsUpdate(requestVersion: String): Boolean = requestVersion != version
}
