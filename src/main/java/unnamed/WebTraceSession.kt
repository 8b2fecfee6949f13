/*
 * Wraps the app trace id in a lazy value, so ITraceService is looked up at most once per instance
 * and only when the value is first read.
 */
package unnamed

import com.valdevia.android.apm.api.ITraceService
import java.util.UUID

class WebTraceSession {
    init {
        // the generated id is not used
        val webId = "web_" + UUID.randomUUID()
    }

    private val lazyTraceId = lazy {
        (ServiceLookup.getDefaultImpl(ITraceService::class.java) as ITraceService).appTraceId
    }
}
