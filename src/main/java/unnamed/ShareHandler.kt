package unnamed

import com.valdevia.android.share.api.IShareApiService
import com.valdevia.android.share.api.ShareParamsUtil
import com.valdevia.android.share.api.callback.ShareStatusCallback
import com.valdevia.android.share.api.entity.ShareInfo
import com.valdevia.android.share.api.entity.ShareParam
import com.valdevia.android.share.api.entity.ShareType
import org.json.JSONObject

/**
 * Shares what a page asks for through the share service's panel. The request names the content
 * with ShareInfo's keys (shareType, title, content, url, imgUrl, isWord, wxMini*) and may list the
 * offered channels as ShareType codes in "channels" (WeChat, Moments and DingTalk when absent; the
 * link channel copies the url).
 * The page gets {"type", "code", "message"} when the share ends; code 0 is success.
 */
class ShareHandler(private val source: ShareSource) {

    fun handle(json: JSONObject, callback: SingleArgCallback<String, Unit>?) {
        val info = ShareInfo().apply {
            shareType = json.optString("shareType", "0")
            title = json.optString("title")
            content = json.optString("content")
            url = json.optString("url")
            imgUrl = json.optString("imgUrl")
            needToShortUrl = json.optBoolean("needToShortUrl", true)
            isWord = json.optInt("isWord")
            wxMiniType = json.optInt("wxMiniType")
            wxMiniUserName = json.optString("wxMiniUserName")
            wxMiniPath = json.optString("wxMiniPath")
        }
        val shareType = ShareType(false).apply {
            panelTitle = json.optString("panelTitle", null)
            val channels = json.optJSONArray("channels")
            if (channels == null || channels.length() == 0) {
                isWxVisible = true
                isWxCircleVisible = true
                isDingDingVisible = true
            } else {
                for (i in 0 until channels.length()) {
                    when (channels.optInt(i, -1)) {
                        ShareType.TYPE_WX -> isWxVisible = true
                        ShareType.TYPE_WX_CIRCLE -> isWxCircleVisible = true
                        ShareType.TYPE_DINGDING -> isDingDingVisible = true
                        ShareType.TYPE_LINK -> isLinkVisible = true
                    }
                }
            }
        }
        ServiceLookup.getDefaultImpl(IShareApiService::class.java).thirdShare(shareType, object : ShareStatusCallback() {
            override fun getShareDataByType(type: Int): ShareParam? = when (type) {
                ShareType.TYPE_WX -> ShareParamsUtil.getWechatParam(info, null)
                ShareType.TYPE_WX_CIRCLE -> ShareParamsUtil.getWechatCircleParam(info, null)
                ShareType.TYPE_DINGDING -> ShareParamsUtil.getDingDingParam(info)
                ShareType.TYPE_LINK -> ShareParam.CopyLinkParam().apply { url = info.url }
                else -> null
            }

            override fun onFinish(type: Int, chooserType: Int, extra: String?) {
                if (chooserType != 0) {
                    report(source, chooserType, extra ?: "")
                }
                callback?.invoke(JSONObject().apply {
                    put("type", type)
                    put("code", chooserType)
                    put("message", extra ?: "")
                }.toString())
            }
        })
    }
}

/** Logs a failed share with the page it came from. */
fun report(source: ShareSource, code: Int, message: String) {
    AlcLogger.reportLogString("native", "share", JSONObject().apply {
        put("source", source.name)
        put("code", code)
        put("message", message)
    }.toString())
}

fun logError(tag: String, message: String, error: Throwable) {
    Logger7.logError(tag, message, error)
}
