/*
 * Singleton that collects trace and performance data for the app. init runs once, guarded by an
 * atomic flag. It stores the application and config, creates the TraceUploader recorder, installs
 * an optional logger, starts TraceInitializer, registers the APM and lifecycle listeners, and then
 * starts a session under sessionId. The record methods forward to the recorder only after init and
 * otherwise drop the data silently. The config getters read mConfig and throw if called before
 * init. Per-URL visit counts are kept without the query string in a lazily created 1000-entry LRU
 * cache.
 */
package unnamed

import android.app.Application
import android.util.LruCache
import com.valdevia.android.apm.api.trace.TraceConfig
import com.valdevia.android.apm.api.trace.bean.TraceErrorData
import com.valdevia.android.apm.api.trace.bean.TraceLifecycleData
import com.valdevia.android.apm.api.trace.bean.TracePerformanceData
import com.valdevia.android.apm.api.trace.inter.ITraceDataConfig
import com.valdevia.android.apm.api.trace.inter.ITraceSpConfig
import com.valdevia.android.apm.api.trace.inter.ITraceUploadConfig
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 性能埋点管理类
 *
 */
object TraceManager {

    /**
     * lateinit, so reading application before init throws UninitializedPropertyAccessException.
     */
    private lateinit var mApplication: Application

    val application: Application
        get() = mApplication

    lateinit var mConfig: TraceConfig

    private var recorder: TraceRecorder? = null

    /**
     * Generated once when the object loads and passed to TraceSession.start in init.
     */
    val sessionId = UUID.randomUUID().toString()

    /**
     * Flipped at the very start of init, before any field is assigned.
     */
    private val initialized = AtomicBoolean(false)

    private var apmListener: ApmListener? = null

    private var lifecycleListener: TraceLifecycleListener? = null

    /**
     * Holds at most 1000 URLs. Adding a new one evicts the least recently used entry.
     */
    private val urlCountCache: Lazy<LruCache<String, Int>> = lazy {
        LruCache<String, Int>(1000)
    }

    /**
     * Synchronized on TraceManager, the same lock incrementVisitCount uses. A URL never seen
     * returns 0.
     */
    @Synchronized
    fun getVisitCount(url: String): Int {
        val key = stripQuery(url)
        return urlCache.get(key) ?: 0
    }


    /**
     * Read and write happen under one lock so that concurrent increments are not lost. For
     * example, "a/p?x=1" then "a/p?y=2" both hit key "a/p", which gives 2.
     */
    @Synchronized
    fun incrementVisitCount(url: String) {
        val key = stripQuery(url)
        val count = urlCache.get(key) ?: 0
        urlCache.put(key, count + 1)
    }

    fun init(application: Application, config: TraceConfig) {
        // Every call after the first returns here, and its application and config are ignored.
        if (!initialized.compareAndSet(false, true)) {
            return
        }
        mApplication = application
        mConfig = config

        recorder = TraceUploader()

        // A logger is installed only when the config supplies one.
        config.traceLogConfig.getTraceLog()?.let {
            TraceLogHolder.setLogger(it)
        }

        TraceInitializer.start()

        val apmServiceProvider = ServiceLookup.getDefaultImpl(ApmServiceProvider::class.java)
        apmListener = ApmListener().apply {
            apmServiceProvider.apmListenerRegistry.addListener(this)
        }
        lifecycleListener = TraceLifecycleListener().apply {
            apmServiceProvider.lifecycleListenerRegistry.addListener(this)
        }
        // The session starts last, after both listeners are registered.
        TraceSession.start(sessionId)
    }

    fun isInitialized(): Boolean {
        return initialized.get()
    }


    fun recordLifecycleData(data: TraceLifecycleData) {
        if (!isInitialized()) {
            return
        }
        recorder?.recordLifecycleData(data)
    }

    fun recordPerformanceData(data: TracePerformanceData) {
        if (!isInitialized()) {
            return
        }
        recorder?.recordPerformanceData(data)
    }

    fun recordAjxOrJsData(json: String) {
        if (!isInitialized()) {
            return
        }
        recorder?.recordAjxOrJsData(json)
    }

    fun recordErrorData(data: TraceErrorData) {
        if (!isInitialized()) {
            return
        }
        recorder?.recordErrorData(data)
    }

    fun getTraceDataConfig(): ITraceDataConfig = mConfig.traceDataConfig
    fun getTraceSpConfig(): ITraceSpConfig = mConfig.traceSpConfig
    fun getTraceUploadConfig(): ITraceUploadConfig = mConfig.traceUploadConfig
    fun isDebug(): Boolean = mConfig.traceLogConfig.isDebug()

    /**
     * Only a '?' past index 0 is cut. "a/p?q" becomes "a/p", while "?q" and "a/p" stay unchanged.
     */
    private fun stripQuery(url: String): String {
        val symbolIndex = url.indexOf('?')
        return if (symbolIndex > 0) {
            url.substring(0, symbolIndex)
        } else {
            url
        }
    }

    /**
     * The first access creates the LRU cache.
     */
    private val urlCache: LruCache<String, Int>
        get() = urlCountCache.value
}
