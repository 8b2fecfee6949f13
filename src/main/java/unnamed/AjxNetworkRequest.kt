/*
 * Sends a POST request as soon as an instance is constructed and reports the result to the
 * callback. The init block logs a start event, builds a JSON request description and hands it to
 * the default INetworkService. A reply with status 200 and a non-empty body goes to parseResponse;
 * every other reply, and any rejected payload, ends in notifyFailure.
 */
package unnamed

import android.text.TextUtils
import unnamed.Logger7.logException
import unnamed.ServiceLocator.getDefaultImpl
import com.valdevia.android.network.api.INetworkService
import org.json.JSONArray
import org.json.JSONObject

class AjxNetworkRequest(
    val url: String,
    val host: String?,
    val tenantId: String?,
    val callback: BiCallback<Int, String?, Unit>?
) {
    /**
     * These keys are declared above the init block so they are already set when it reads them,
     * because property initializers and init blocks run in source order.
     */
    val signKey: String = "_yy_eid"
    val channelKey: String = "channel"
    init {
        // Any failure while building or writing the start log is swallowed, so the request is
        // still sent.
        runCatching {
            JSONObject().apply {
                put("action", "RequestStart")
                put("time", System.currentTimeMillis())
                AjxLog.log("ajxServiceSwitch", toString())
            }
        }
        val params = JSONObject()
        runCatching {
            params.put("url", url)
            params.put("method", "post")
            params.put("aosSign", JSONObject().apply {
                put("sign", JSONArray().apply {
                    put(signKey)
                    put(channelKey)
                })
            })
            params.put("body", JSONObject().apply {
                // A null tenantId is sent as an empty string, so the body always has this key.
                put("tenantId", tenantId ?: "")
            })
            // The Host header is added only when host is neither null nor empty.
            if (!TextUtils.isEmpty(host)) {
                params.put("headers", JSONObject().apply {
                    put("Host", host)
                })
            }
            getDefaultImpl(INetworkService::class.java).fetch(params.toString()) {
                AjxLog.log("fourInOne", "res: ${it.response}")
                if (it.statusCode == 200 && !TextUtils.isEmpty(it.response)) {
                    parseResponse(it.response)
                } else {
                    notifyFailure()
                }
            }
        }.onFailure {
            logException(it)
        }
    }

    fun parseResponse(response: String) {
        val json = JSONObject(response)
        val code = json.optInt("code")
        val data = json.optString("data")
        // optInt gives 0 and optString gives "" for missing keys, so a reply without code or data
        // counts as a failure.
        if (code == 1 && !TextUtils.isEmpty(data)) {
            callback?.invoke(code, data)
        } else {
            notifyFailure()
        }
    }

    // Reports a failed request to the callback with code 0 and no data.
    fun notifyFailure() {
        callback?.invoke(0, null)
    }
}
