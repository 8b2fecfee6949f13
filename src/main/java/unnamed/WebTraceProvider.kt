package unnamed

/**
 * A web page that carries a trace: its trace id and url, and its hide and show.
 */
interface WebTraceProvider {

    fun getTraceId(): String

    fun getPageUrl(): String

    fun pause()

    fun resume()
}
