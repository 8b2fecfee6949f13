/*
 * Tracks the download status of a batch of H5 ids taken from request JSON and reports the outcome
 * to a JS callback and to the log. Each id starts as -1 (pending) and is set once as results
 * arrive. The same map supplies the ids for the request payload, answers whether anything is still
 * pending, and is serialized into the response.
 */
package unnamed

import android.text.TextUtils
import android.util.ArrayMap
import com.autonavi.minimap.ajx3.core.JsFunctionCallback
import org.json.JSONArray
import org.json.JSONObject

/**
 * H5Ids离线预下载器
 *
 * @param requestJson String? --> {"h5Ids":["1", "2", "3"]}
 * @param callback JsFunctionCallback?
 */
class H5OfflineUpdate(requestJson: String?, private val callback: JsFunctionCallback?) {

    companion object {
        // 下载成功
        const val STATUS_SUCCESS = 1

        // 下载失败
        const val STATUS_FAILED = 2
    }

    private val KEY_H5IDS = "h5Ids"
    private val KEY_RESULT = "result"

    /**
     * This stays null when the JSON is empty, malformed or has no ids. A value of -1 means that id
     * has no reported status yet.
     */
    var statusMap: ArrayMap<Int, Int>? = null
        private set

    init {
        // Parse errors are swallowed, leaving statusMap null.
        runCatching {
            if (!TextUtils.isEmpty(requestJson)) {
                val obj = JSONObject(requestJson!!)
                obj.optJSONArray(KEY_H5IDS)?.run {
                    if (0 >= length()) {
                        null
                    } else this
                }?.let { ids ->
                    statusMap = ArrayMap<Int, Int>(ids.length()).apply {
                        for (i in 0 until ids.length()) {
                            // optInt turns "1" into 1 and non-numeric entries into 0, and
                            // duplicate ids collapse into one key. For example, ["1","2","2"]
                            // gives {1:-1, 2:-1}.
                            put(ids.optInt(i), -1)
                        }
                    }
                }
            }
        }
    }

    fun updateStatus(h5Id: Int, status: Int) {
        val sMap = statusMap ?: return
        if (!sMap.containsKey(h5Id)) return
        // Only the first status reported for an id is kept, and later ones are ignored.
        if (sMap[h5Id] == -1) {
            sMap[h5Id] = status
        }
    }

    fun sendStatus(status: Int? = null) {
        val call = callback ?: return

        var allSuccess = true

        var result: JSONArray? = null

        // An explicit failure sends code 2 with no result list. Otherwise every id is listed with
        // its current code, with pending ones shown as -1.
        if (status != STATUS_FAILED) {
            statusMap?.forEach { (id, code) ->
                val array = result ?: JSONArray().also { result = it }
                val item = JSONObject().apply {
                    put("h5Id", id)
                    put("code", code)
                }
                array.put(item)
                if (code != STATUS_SUCCESS) {
                    allSuccess = false
                }
            }
        }

        val response = JSONObject().apply {
            // Without an explicit status, the code is 1 only if every id reached STATUS_SUCCESS.
            // For example, {1:1, 2:-1} gives 0, and a null map gives 1.
            put("code", status ?: if (allSuccess) 1 else 0)
            result?.let { put(KEY_RESULT, it) }
        }

        val msg = response.toString()
        call.callback(msg)

        val data = JSONObject().apply {
            put("action", "update_specifiedId_callback")
            put("msg", msg)
        }
        AlcLogger.reportLogString("native", "h5_offline_update", data.toString())
    }

    // request payload: h5Ids
    fun buildH5IdsPayload(): HashMap<String, Any>? {
        // This returns null when there are no ids, so no request payload is built.
        val result = statusMap?.let { map ->
            if (0 >= map.size) null else {
                val jsonArray = JSONArray()
                map.forEach { (k, _) ->
                    jsonArray.put(k)
                }
                hashMapOf<String, Any>(KEY_H5IDS to jsonArray)
            }
        }
        return result
    }

    fun isAllUpdated(): Boolean {
        val map = statusMap ?: return true
        // This is true once no id is still -1, and also when no map exists.
        return map.values.filter { it == -1 }.isEmpty()
    }
}
