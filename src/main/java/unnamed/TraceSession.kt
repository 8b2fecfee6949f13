package unnamed

/**
 * The trace session of this process: its id is set when TraceManager starts it, and is null
 * before that.
 */
object TraceSession {

    @Volatile
    var sessionId: String? = null
        private set

    fun start(id: String) {
        sessionId = id
    }
}
