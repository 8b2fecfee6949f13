/*
 * Sends web view network requests through the network service and tracks their ids so they can be
 * aborted by URL. `request` turns a WebViewRequest into the JSON command that `doRequest`
 * serializes and passes to `fetch`. The id that `fetch` returns is stored under the request URL,
 * which is what `abortRequest` looks up. Every result is turned into a WebViewResponse carrying
 * the request's version, with response text only when the status is 200.
 */
package unnamed

import android.util.ArrayMap
import com.valdevia.android.network.api.ICommonCallback
import com.valdevia.android.network.api.INetworkService
import com.valdevia.android.network.api.Result
import java.util.LinkedHashMap
import org.json.JSONObject

class WebViewRequestDeliver {
    /**
     * Maps each URL to the id of its latest request. A repeated URL overwrites the earlier id, and
     * entries are not removed when a request completes.
     */
    private val pendingRequests = ArrayMap<String, String>()

    fun request(request: WebViewRequest, callback: SingleArgCallback<WebViewResponse, Unit>) {
        Logger7.logWarn(TAG, "WebViewRequestDeliver.request: request = $request")
        // Any exception while building the body falls back to an empty JSON object, which is still
        // sent.
        val requestBody = try {
            JSONObject().apply {
                put("action", "yyrequest")
                put("url", request.url)
                put("method", request.method)
                put("timeout", 7000)
                put("bodytransfer", request.bodyTransfer)
                put("body", JSONObject(request.params))
                // A LinkedHashMap keeps the signing keys in insertion order in the serialized
                // JSON.
                val aosSignMap: MutableMap<String, Any> = LinkedHashMap()
                aosSignMap["aos_params"] = true
                aosSignMap["ent"] = true
                aosSignMap["aos_params_inbody"] = false
                aosSignMap["sign"] = request.aosSign
                put("aosSign", JSONObject(aosSignMap))
            }
        } catch (e: Exception) {
            JSONObject()
        }
        // The wrapper only forwards the response to the caller's callback.
        val reqId = doRequest(
            request.version,
            requestBody,
            object : SingleArgCallback<WebViewResponse, Unit> {
                override fun invoke(p1: WebViewResponse) =
                    callback.invoke(p1)
            })
        pendingRequests[request.url] = reqId
    }

    /**
     * A URL with no recorded request does nothing. Because entries are never removed, the call may
     * target a request that has already finished.
     */
    fun abortRequest(url: String) {
        val id = pendingRequests[url]
        if (id != null) {
            ServiceLocator.getDefaultImpl(INetworkService::class.java).abort(id)
        }
    }

    fun doRequest(
            version: String,
            requestBody: JSONObject,
            callback: SingleArgCallback<WebViewResponse, Unit>
    ): String {
        Logger7.logWarn(TAG, "WebViewRequestDeliver.doRequest: json = $requestBody")
        val reqId = ServiceLocator.getDefaultImpl(INetworkService::class.java)
                .fetch(requestBody.toString(), object : ICommonCallback {
                    override fun onResult(result: Result) {
                        val code = result.statusCode
                        val responseText = result.response
                        Logger7.logWarn(
                                TAG, "WebViewRequestDeliver.doRequest: code = " + code
                                + ", responseText = " + responseText)
                        // Only status 200 passes the response text through. Any other status
                        // delivers empty text with the same version, so the callback still fires
                        // once per result.
                        if (code == 200) {
                            callback.invoke(WebViewResponse(responseText, version))
                        } else {
                            callback.invoke(WebViewResponse("", version))
                        }
                    }
                })
        // This id is the key that `abortRequest` later hands to `abort`.
        return reqId
    }

    companion object {
        private const val TAG = "WebViewRequestDeliver"
    }

}
