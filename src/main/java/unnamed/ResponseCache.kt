/*
 * Keeps up to 100 WebViewResponse entries keyed by URL and evicts the least recently used entry
 * when full.
 */
package unnamed

import androidx.collection.LruCache

object ResponseCache {
    private val cache = LruCache<String, WebViewResponse>(100)
    @Synchronized
    fun put(url: String, response: WebViewResponse) {
        cache.put(url, response)
    }
    fun get(url: String): WebViewResponse? {
        return cache.get(url)
    }
}
