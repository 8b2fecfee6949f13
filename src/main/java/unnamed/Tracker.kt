/*
 * Collects per-page metrics in two in-memory maps and reports them through Logger7 and AlcLogger.
 * Preload entries record the resources announced for a page and whether each was hit, missed, or
 * missed for a low version. Intercept entries count common and offline package hits and track
 * re-requests with their outcomes. Callers add data keyed by page URL, then a report call builds
 * an event map, sends it and removes that page's entry.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmStatic

object Tracker {

    init {
        // Only creates throwaway objects; nothing is kept.
        Date()
        SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }

    @JvmStatic
    fun logEvent(eventId: String?, eventDyn: String?) {

    }

    /**
     * Key: 页面URL，标识是从哪个页面拦截的，依次标识关联关系
     */
    private val preloadUrls: MutableMap<String, PreloadUrl> = mutableMapOf()
    /**
     * Keyed by page URL like preloadUrls; entries are created on first use by the increment and
     * addRequestUrl calls and dropped by reportInterruptAndRemove.
     */
    private val interceptUrls: MutableMap<String, InterceptUrl> = mutableMapOf()

    // 预加载链接
    private fun getOrCreatePreloadUrl(url: String): PreloadUrl {
        // Returns the existing entry or inserts a new empty one, so repeated calls for one page
        // share the same lists.
        return preloadUrls[url] ?: PreloadUrl().also {
            preloadUrls[url] = it
        }
    }

    private fun findPreloadUrlByUrl(url: String?): PreloadUrl? {
        if (url == null) {
            return null
        }
        // Scans every page's urls in the map's iteration order, which for mutableMapOf is
        // insertion order, so a resource listed under two pages is credited to the page added
        // first.
        for (item in preloadUrls) {
            for (preUrl in item.value.urls) {
                if (url == preUrl) return item.value
            }
        }
        return null
    }

    @JvmStatic
    fun addUrl(pageUrl: String?, url: String?) {
        if (pageUrl == null || url == null) {
            return
        }
        val preloadUrl = getOrCreatePreloadUrl(pageUrl)
        // Duplicates are kept, so adding the same url twice lists it twice.
        preloadUrl.urls.add(url)
    }

    @JvmStatic
    fun addHitUrl(url: String?) {
        if (url == null) {
            return
        }
        // Only resources announced earlier through addUrl are counted; an unknown url finds no
        // page and is dropped.
        findPreloadUrlByUrl(url)?.hitUrls?.add(url)
    }

    @JvmStatic
    fun addMissUrl(url: String?) {
        if (url == null) {
            return
        }
        findPreloadUrlByUrl(url)?.missUrls?.add(url)
    }

    @JvmStatic
    fun addMissLowVersionUrl(url: String?) {
        if (url == null) {
            return
        }
        findPreloadUrlByUrl(url)?.missLowVersionUrls?.add(url)
    }


    @JvmStatic
    fun reportAndRemovePreload(url: String?) {
        if (url == null) {
            return
        }
        // The lookup key is the URL up to its first '?', so page?id=1 reads the entry for page;
        // the entry is found only if addUrl stored that stripped form.
        val preloadUrl = url.substringBefore("?")
        val preload = preloadUrls[preloadUrl]
        // An event is sent only when the page announced at least one resource, but the entry is
        // removed in either case.
        if (preload != null && preload.urls.size > 0) {
            val content = mutableMapOf<String, String>()
            content["pageUrl"] = url.substringBefore("?")
            content["noUseCache"] = getNoUseCacheUrls(preloadUrl).toString()
            content["fitCache"] = preload.hitUrls.toString()
            content["noFitCache-v"] = preload.missLowVersionUrls.toString()
            content["noFitCache-no"] = preload.missUrls.toString()
            reportEvent("h5_content_preload", "fetch_cache_res", content)
        }
        preloadUrls.remove(preloadUrl)
    }

    private fun getNoUseCacheUrls(url: String?): List<String> {
        if (url == null) {
            return emptyList()
        }
        val preload = preloadUrls[url]
        if (preload != null) {
            // Starts from a copy of all announced urls and removes each hit once; remove drops
            // only the first match, so urls [a, b, a] with hits [a] leave [b, a].
            val noUseCacheUrls = mutableListOf<String>()
            noUseCacheUrls.addAll(preload.urls)
            for (url in preload.hitUrls) {
                noUseCacheUrls.remove(url)
            }
            return noUseCacheUrls
        }
        return emptyList()
    }

    // 拦截链接
    private fun getOrCreateInterceptUrl(url: String): InterceptUrl {
        return interceptUrls[url] ?: InterceptUrl().also {
            interceptUrls[url] = it
        }
    }

    @JvmStatic
    fun incrementOutlineUrlSize(pageUrl: String?, url: String?) {
        if (pageUrl == null || url == null) {
            return
        }
        // url is only null-checked; just the count per page is kept.
        getOrCreateInterceptUrl(pageUrl).outlineUrlSize.incrementAndGet()

    }

    @JvmStatic
    fun incrementCommonUrlSize(pageUrl: String?, url: String?) {
        if (pageUrl == null || url == null) {
            return
        }
        getOrCreateInterceptUrl(pageUrl).commonUrlSize.incrementAndGet()
    }

    @JvmStatic
    fun addRequestUrl(pageUrl: String?, url: String?) {
        if (pageUrl == null || url == null) {
            return
        }
        val intercept = getOrCreateInterceptUrl(pageUrl)
        val requestUrls = intercept.requestUrls
        // Adds are locked on the list itself, and recordRequestResult reads it under the same
        // lock.
        synchronized(requestUrls) {
            requestUrls.add(url)
        }
    }

    fun addPreloadSuccessUrl(pageUrl: String?, url: String?) {
        if (pageUrl == null || url == null) {
            return
        }

        getOrCreatePreloadUrl(pageUrl).preloadSuccessUrls.add(url)
    }

    @JvmStatic
    fun recordRequestResult(success: Boolean, pageUrl: String?, url: String?) {
        if (pageUrl == null || url == null) {
            return
        }
        // Results are counted only for a page that already has an entry and a url that
        // addRequestUrl registered for it; anything else returns with no effect.
        val requestUrls = interceptUrls[pageUrl]?.requestUrls ?: return
        val contains = synchronized(requestUrls) {
            requestUrls.contains(url)
        }
        if (!contains) {
            return
        }
        if (success) {
            // The entry already exists here, so this call only fetches it.
            getOrCreateInterceptUrl(pageUrl).requestSuccessUrlSize.incrementAndGet()
        } else {
            getOrCreateInterceptUrl(pageUrl).requestFailUrlSize.incrementAndGet()
        }
    }

    @JvmStatic
    fun reportInterruptAndRemove(url: String?) {
        if (url == null) {
            return
        }
        // The entry is looked up and removed with url exactly as given, with no query stripping,
        // while the reported pageUrl is cut at the first '?'.
        val intercept = interceptUrls[url]
        if (intercept != null) {
            val totalCount = intercept.getTotalUrlCount()
            val content = mutableMapOf<String, String>()
            content["totalUrlNum"] = totalCount.toString()
            // AtomicInteger.toString gives the current count as decimal text.
            content["interrupt_commonfit"] = intercept.commonUrlSize.toString()
            content["interrupt_privatefit"] = intercept.outlineUrlSize.toString()
            content["rerequest_send"] = intercept.requestUrls.size.toString()
            content["rerequest_error"] = intercept.requestFailUrlSize.toString()
            content["rerequest_finsih"] = intercept.requestSuccessUrlSize.toString()
            content["pageUrl"] = url.substringBefore("?")
            // The whole content map is flattened by toString into a single value entry instead of
            // being sent as separate keys.
            reportEvent(
                "h5_offline_interrupt",
                "interrupt_rereq_res",
                mutableMapOf("value" to content.toString())
            )
        }

        interceptUrls.remove(url)
    }

    /**
     * A resource of the page at pageUrl that neither the common nor the page's offline package
     * could serve.
     */
    @JvmStatic
    fun reportNotHit(pageUrl: String?, url: String?) {
        reportEventWithContent("h5_offline_interrupt", "interrupt_not_hit", "pageUrl = $pageUrl, url = $url")
    }

    @JvmStatic
    fun reportEvent(
        eventCode: String,
        actionCode: String,
        content: MutableMap<String, String>
    ) {
        // Writes the action into the caller's map, so the map passed in is changed by this call.
        content["action"] = actionCode
        Logger7.logWarn(
            OfflinePackWebViewClient.TAG,
            "PreloadMetrices.report: eventCode = " + eventCode
                    + ", actionCode = " + actionCode
                    + ", content = " + content
        )
        AlcLogger.reportLogMap("native", eventCode, content)
    }

    @JvmStatic
    fun reportEventWithContent(eventCode: String, actionCode: String, content: String?) {
        // Values may be null here because content is passed through unchecked.
        val map = mutableMapOf<String, String?>()
        map["action"] = actionCode
        map["content"] = content
        Logger7.logWarn(
            OfflinePackWebViewClient.TAG,
            "PreloadMetrices.report: eventCode = " + eventCode
                    + ", actionCode = " + actionCode
                    + ", content = " + content
        )
        AlcLogger.reportLogMap("native", eventCode, map)
    }

    /**
     * 预加载结果
     * Link Type:
     *
     * fitCache 命中资源
     * noUseCache 未命中资源
     *  - noFitCache-no 无资源
     *  - noFitCache-v 低版本资源
     */
    data class PreloadUrl(
        val urls:              MutableList<String> = mutableListOf(), // 所有链接
        val preloadSuccessUrls:MutableList<String> = mutableListOf(),
        val hitUrls:           MutableList<String> = mutableListOf(), // 命中链接
        val missUrls:          MutableList<String> = mutableListOf(), // 未命中链接
        val missLowVersionUrls:MutableList<String> = mutableListOf()  // 未命中链接低版本
    )

    /**
     * 拦截结果
     * Type:
     *
     * interrupt_commonfit 公共包命中
     * interrupt_privatefit 内置离线包命中
     * rerequest_send 重新请求链接数
     * rerequest_error 重新请求失败链接数
     * rerequest_finsih 重新请求成功链接数
     */
    data class InterceptUrl(
        val outlineUrlSize:      AtomicInteger = AtomicInteger(),
        val commonUrlSize:        AtomicInteger = AtomicInteger(),
        val requestUrls:         MutableList<String> = mutableListOf(),
        val requestSuccessUrlSize: AtomicInteger = AtomicInteger(),
        val requestFailUrlSize:   AtomicInteger = AtomicInteger()

    ) {
        /**
         * Sums both hit counters and the number of re-requests; for example, 2 offline hits, 3
         * common hits and 4 re-requests give 9.
         */
        fun getTotalUrlCount() = outlineUrlSize.get() + commonUrlSize.get() + requestUrls.size
    }
}
