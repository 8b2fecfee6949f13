package unnamed

import org.json.JSONObject

class ShareDispatcher {
    @JvmOverloads
    fun dispatch(shareFrom: ShareSource, params: String?, callback: SingleArgCallback<String, Unit>? = null) {
        // A null params string is dropped silently, without any report.
        params ?: return
        val logTag = "ShareBridge"
        runCatching {
            val json = JSONObject(params)
            when (shareFrom) {
                // Only AJX and H5 sources are handled; other sources are ignored.
                ShareSource.FROM_AJX, ShareSource.FROM_H5 -> ShareHandler(shareFrom).handle(json, callback)
                else -> {}
            }
        }.onFailure {
            // JSON parsing and handler errors are both reported with code -101, and the page is
            // answered with it (type -1: no channel was reached).
            report(shareFrom, -101, it.message.toString())
            callback?.invoke(JSONObject().put("type", -1).put("code", -101).put("message", it.message.toString()).toString())
            logError(logTag, "dispatch share exception ", it)
        }
    }
}
