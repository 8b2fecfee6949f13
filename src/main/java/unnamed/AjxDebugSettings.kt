package unnamed

object AjxDebugSettings {

    @JvmStatic
    fun isTraceEnabled(): Boolean {
        // Returns false when no app context or config is available yet.
        return AppSessionManager.appContext2?.config?.isAjxDebug ?: false
    }
}
