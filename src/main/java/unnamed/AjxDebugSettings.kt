package unnamed

object AjxDebugSettings {

    @JvmStatic
    fun isDebugEnabled(): Boolean {
        // Returns false when no app context or config is available yet.
        return AppSessionManager.appContext2?.config?.isAjxDebug ?: false
    }

    /** UI automation may drive the pages only in debug builds. */
    @JvmStatic
    fun isUiAutomatorAllowed(): Boolean = isDebugEnabled()
}
